/*
 * Builds the phone-number change code screen through OtpComponentBuilder with a
 * ChangePhoneNumberOtpInputDeps assembled here, and drives it against the StandIn backend through
 * its Retrofit client. Each test starts from open(), which signs in the old number and asks the
 * server for a code for the new one. It then builds the presenter on a resumed lifecycle and
 * collects every value of its connectorState flow into a list. Banners the screen shows are kept
 * in banners, so assertions can check the outputs, the backend log and the banner together.
 */
package app.otp2

import analytics3.AnalyticsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.message2.BannerResult
import app.phone.otp.ChangePhoneNumberOtpInputDeps
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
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
import network.model.ChangePhoneNumberWithTelroLioRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smsretriever.Clock2
import support.SendOtpSourceSupport
import testsupport.awaitMain

/**
 * The code screen that confirms a loyalty card's new phone number, built by its builder over its
 * graph, against the backend stand-in: the code sent to the new number moves the account there.
 */
@RunWith(RobolectricTestRunner::class)
class OtpComponentBuilderTest {

    private val standIn = StandIn()
    private val phone = "998901234567"
    private val newPhone = "998907654321"
    private val number = "8600123412341234"
    private val banners = mutableListOf<BannerResult>()
    /**
     * Created from StandIn's Retrofit instance, so requests reach the same backend whose log and
     * codes the tests read; getSettings hands this same client to the screen.
     */
    private val client: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)

    private val deps = object : ChangePhoneNumberOtpInputDeps {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        // The handler answers isExpired with true and every other method with null.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override fun getSettings() = client
    }

    @After
    fun stop() = standIn.stop()

    /** The screen for the new number, once the server has sent it a code (as the phone input does). */
    private fun open(): Pair<OtpPresenter, List<Any?>> {
        standIn.signIn(phone)
        // The code is requested before the screen exists, so codeFromLog(newPhone) has a code to
        // read; runBlocking waits for the call to finish first.
        runBlocking { client.requestOtp(ChangePhoneNumberWithTelroLioRequest(number, newPhone)) }
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val otp = OtpComponentBuilder(deps).build(context, PhoneChangeRequest(number, newPhone, phone)) as OtpPresenter
        val seen = mutableListOf<Any?>()
        // Dispatchers.Unconfined starts collecting at once on this thread, so outputs sent right
        // after build are not missed.
        CoroutineScope(Dispatchers.Unconfined).launch { otp.connectorState.flow().collect { seen += it } }
        return otp to seen
    }

    @Test
    fun theCodeSentToTheNewNumberMovesTheAccountThere() {
        val (otp, outputs) = open()

        otp.submitOtp(standIn.codeFromLog(newPhone))

        awaitMain { outputs.isNotEmpty() }
        assertEquals(listOf<Any?>(OtpPresenter.Command.Verify), outputs)
        assertTrue(standIn.backend.log().contains("Phone of $phone changed to $newPhone"))
        assertTrue(banners.single() is BannerResult.Success)
    }

    @Test
    fun leavingTheScreenTellsTheParentToDismiss() {
        val (otp, outputs) = open()

        otp.resendCode()
        // Runs the queued main-thread work so the Dismiss output is recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(OtpPresenter.Command.Dismiss), outputs)
    }
}
