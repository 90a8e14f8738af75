/*
 * Requests a code for a card phone on the signed-in StandIn backend and builds
 * OtpVerificationComponent on a Source of dependencies. It binds the component's view in a themed
 * FrameLayout and types the code read from the backend log into the view. The test then waits for
 * the component's PhoneNumberSubmitted output and for the backend's confirmation log line. The SMS
 * source emits nothing, so the typed code is the only code the component gets.
 */
package otp.ui2

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.factory4.OtpVerificationComponent
import app.factory4.OtpVerificationContract
import app.factory4.PhoneNumberInput
import app.model6.PhoneNumberRequest
import app.telrolio.Source
import app.ui.binding4.OtpBinding
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smsretriever.Clock2
import smsretriever.SmsResult
import strings.OtpStrings
import support.SendOtpSourceSupport
import uz.korzinka.go.R

/** The card creation's code input view over the input its builder makes: the code typed in it confirms the phone. */
@RunWith(RobolectricTestRunner::class)
class OtpCodeBindingTest {

    private val standIn = StandIn()
    private val cardPhone = "998907654321"
    private val rest = standIn.retrofit.create(NorviTecRestClient::class.java)

    /**
     * Only the store factory, dispatcher provider and REST client are real; each fake() answers
     * its own calls, and the SMS results flow is empty.
     */
    private val deps = object : Source {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = fake<MessageBannerManager>()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getSettings() = rest
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<SmsResult>()
        }
        // isExpired answers true; every other method of this support returns null.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun theCodeTypedInTheViewConfirmsThePhone() {
        standIn.signIn("998901234567")
        // The code is sent to cardPhone before the component exists, so codeFromLog can find it
        // later; runBlocking is needed because verifyOtp suspends.
        runBlocking { rest.verifyOtp(PhoneNumberRequest(cardPhone)) }
        val lifecycle = LifecycleRegistry().apply { resume() }
        val otp = OtpVerificationComponent(deps).build(DefaultComponentContext(lifecycle), PhoneNumberInput(cardPhone)) as OtpVerificationContract
        val outputs = mutableListOf<Any?>()
        // Unconfined collection appends each output right away on the emitting thread, with no
        // looper pass needed.
        CoroutineScope(Dispatchers.Unconfined).launch { otp.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = OtpBinding.bind(DefaultViewContext(parent, lifecycle).bindOtpView(otp))
        // Idling lets the bound view render the component's first state before its text is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The title is the codeSentToPhone string formatted with the raw digits of cardPhone.
        assertEquals(activity.getString(OtpStrings.codeSentToPhone, cardPhone), view.titleView.text.toString())
        view.otpCodeView.setOtpCode(standIn.codeFromLog(cardPhone))

        // Waits up to 10 s, idling the looper and sleeping 5 ms each round, until the typed code
        // produces an output.
        val until = System.currentTimeMillis() + 10_000
        while (outputs.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Exactly one output, and it submits cardPhone itself, not the signed-in number.
        assertEquals(cardPhone, (outputs.single() as OtpVerificationContract.Event.PhoneNumberSubmitted).phoneNumber)
        assertTrue(standIn.backend.log().contains("Card phone confirmed: $cardPhone"))
    }
}
