/*
 * Builds the one-time code screen with OtpCodeInputBuilder against the server of standIn and
 * checks it both through a real view and through direct calls. Each dependency either records into
 * a list (sessions, cards, banners) or answers null. open waits until the server has logged a code
 * for phone, so every test starts after the code was sent, and the right code is read back from
 * that log with codeFromLog. Outputs reach the test through the connector flow, which is collected
 * from build on. A single lifecycle object backs both the component and the view.
 */
package auth.otp

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.fake
import app.ui.binding6.OtpScreenBinding
import app.ui.otp.setUpOtpView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import strings.OtpStrings
import testsupport.awaitMain
import uz.korzinka.go.R
import api.AuthRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.error.DetailedException
import app.message2.BannerResult
import auth.otp.input.AuthOtpCodeInputDeps
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smsretriever.SmsCodeRetriever
import support.AuthCredentialsSupport
import support.CardReorderSupport
import support.Lifecycle
import support.SendOtpSourceSupport
import support.TaxCashbackSupport

/**
 * The sign-in's one-time code screen, built by its own builder over its graph, against the
 * backend stand-in: the code is sent on opening and the typed code is checked by the server.
 */
@RunWith(RobolectricTestRunner::class)
class OtpCodeInputBuilderTest {

    private val standIn = StandIn()
    private val phone = "998901234567"
    private val banners = mutableListOf<BannerResult>()
    /**
     * The first argument of each saveSession call, in order.
     */
    private val sessions = mutableListOf<String>()
    /**
     * Each entity passed to the dao's insert.
     */
    private val cards = mutableListOf<NorviTecEntity>()

    private val deps = object : AuthOtpCodeInputDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val analyticsManager = fake<AnalyticsManager>()
        override val authRestClient: AuthRestClient = standIn.retrofit.create(AuthRestClient::class.java)
        // The handler records saveSession's first argument and answers null to every call.
        override val authCredentialsSupport = fake<AuthCredentialsSupport> { name, args ->
            if (name == "saveSession") sessions += args[0] as String
            null
        }
        override val cardReorderSupport = fake<CardReorderSupport>()
        // The dao handler keeps each inserted entity and answers null to every call.
        override val norviTecEntityDao = fake<NewsDao> { name, args ->
            if (name == "insert") cards += args[0] as NorviTecEntity
            null
        }
        override val paperReceiptSupport = fake<Lifecycle>()
        override val taxCashbackSupport = fake<TaxCashbackSupport>()
        // The handler answers true to isExpired and null to every other call.
        override val sendOtpSourceSupport = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        // No SMS ever arrives, so the code only comes in by typing or by a direct call.
        override val smsCodeRetriever = object : SmsCodeRetriever {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = fake<ResourceManager>()
    }

    /**
     * Shared by the component context and the view context, so both follow the same resumed state.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    @After
    fun stop() = standIn.stop()

    /** The screen opened for [phone]; it has asked the server to send the code once this returns. */
    private fun open(): Pair<OtpPresenter, List<Any?>> {
        val context = DefaultComponentContext(lifecycle)
        // Building the screen is what starts the request that sends the code.
        val otp = OtpCodeInputBuilder(deps).build(context, OtpPhoneNumberKey(phone)) as OtpPresenter
        val seen = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { otp.connectorState.flow().collect { seen += it } }
        // Matches the log line the server writes when it sends a code to this phone.
        awaitMain { standIn.backend.log().any { it.startsWith("OTP for $phone: ") } }
        return otp to seen
    }

    @Test
    fun theCodeTheServerSentTypedInTheViewSignsInAndKeepsTheSessionAndCards() {
        val (otp, outputs) = open()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Wraps the activity in the app theme before the layout is inflated into parent.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // setUpOtpView ties the view to otp under the shared lifecycle. Binding its result gives
        // typed access to the title and the code field.
        val view = OtpScreenBinding.bind(DefaultViewContext(parent, lifecycle).setUpOtpView(otp))
        // The title is the codeSentToPhone string filled in with phone.
        assertEquals(activity.getString(OtpStrings.codeSentToPhone, phone), view.titleText.text.toString())

        // Putting the full code into the field is enough to send it; no separate submit call is
        // made.
        view.otpView.setOtpCode(standIn.codeFromLog(phone))

        awaitMain { outputs.isNotEmpty() }
        // Complete is the only output.
        assertEquals(listOf<Any?>(OtpPresenter.Event.Complete), outputs)
        assertEquals(listOf(phone), sessions)
        // The one card the sign-in stored is marked as main.
        assertTrue(cards.single().isMain)
        assertTrue(otp.state.value.loginRequestState.isSuccess)
    }

    @Test
    fun aWrongCodeIsRefusedAndClearedWithTheServersMessage() {
        val (otp, outputs) = open()
        // Picks a code that is sure to differ from the one sent: all zeros, or all ones when the
        // sent code is itself all zeros.
        val wrong = if (standIn.codeFromLog(phone) == "000000") "111111" else "000000"

        otp.onOtpCodeChanged(wrong)

        awaitMain { banners.isNotEmpty() }
        // The refusal reaches the user as a single Failure banner whose DetailedException carries
        // code 422.
        assertEquals(422, ((banners.single() as BannerResult.Failure).exception as DetailedException).code)
        assertTrue(otp.state.value.loginRequestState.isFailure)
        // After the refusal, the entered code is cleared to null.
        assertNull(otp.state.value.otpCode)
        // A refused code sends nothing to the parent and saves no session.
        assertTrue(outputs.isEmpty() && sessions.isEmpty())
    }

    @Test
    fun backFromTheCodeTellsTheParentToCancel() {
        val (otp, outputs) = open()

        // Going back to the phone input emits Cancel through the main looper.
        otp.onOpenPhoneNumberInput()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(OtpPresenter.Event.Cancel), outputs)
    }
}
