/*
 * Robolectric tests for the one-time code input. open() signs in to StandIn, has it send a code
 * for the phone, builds the component and collects everything it emits on connectorState. The DAO,
 * card support and banners all record into lists, so each test can check what was stored, added
 * and shown. Tests then enter a code through the view or the component, feed in an SMS, or close
 * the input.
 */
package app.otp

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.SelriRenRestClient
import api.StandIn
import api.fake
import app.card4.BrariRaEntityDao
import app.card5.BrariRa
import app.error.DetailedException
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import app.otp.ui.bind
import app.selriren.otp.SelrirenOtpDeps
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import databinding.OtpCodeBinding
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smsretriever.SmsCodeRetriever
import smsretriever.SmsResult
import support.CardReorderSupport
import support.SendOtpSourceSupport
import testsupport.awaitMain
import uz.korzinka.go.R

/**
 * The one-time code input for a card's phone, built by the main router's builder over its graph,
 * against the backend stand-in: the code the server sent, typed in the view, confirms the payment
 * account and keeps its card; a wrong one is refused and cleared; closing is handed on.
 */
@RunWith(RobolectricTestRunner::class)
class OtpRouterBuilderTest {

    private val standIn = StandIn()
    private val phone = "998901234567"
    private val banners = mutableListOf<BannerResult>()
    private val stored = mutableListOf<BrariRa>()
    private val added = mutableListOf<String>()
    private val rest: SelriRenRestClient = standIn.retrofit.create(SelriRenRestClient::class.java)
    /**
     * An extra buffer of 1 lets the non-suspending tryEmit hand a result to the collector instead
     * of failing.
     */
    private val sms = MutableSharedFlow<SmsResult>(extraBufferCapacity = 1)

    private val deps = object : SelrirenOtpDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val analyticsManager = fake<AnalyticsManager>()
        override val selriRenRestClient = rest
        // Backed by stored. getCardByPhone returns the first stored card with that phone, or null
        // if there is none. insertCard appends to stored, and every other call returns Unit.
        override val brariRaEntityDao = Proxy.newProxyInstance(
            BrariRaEntityDao::class.java.classLoader, arrayOf(BrariRaEntityDao::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getCardByPhone" -> stored.firstOrNull { it.phoneNumber == args[0] }
                "insertCard" -> { stored += args[0] as BrariRa; Unit }
                else -> Unit
            }
        } as BrariRaEntityDao
        // addCard records its first argument, and every call returns null.
        override val cardReorderSupport = fake<CardReorderSupport> { name, args -> if (name == "addCard") added += args[0] as String; null }
        // isExpired always answers true; other calls get null.
        override val sendOtpSourceSupport = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override val smsCodeRetriever = object : SmsCodeRetriever {
            override fun smsResults() = sms
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = fake<ResourceManager>()
    }

    /**
     * A single resumed lifecycle, shared by the component context and, in the view test, by the
     * view context.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    @After
    fun stop() = standIn.stop()

    /** The input opened for [phone] after the card phone screen had the server send the code. */
    private fun open(): Pair<AboutChildComponent, List<Any?>> {
        standIn.signIn(phone)
        // The code is requested after signIn, so that codeFromLog can later read the code sent to
        // this phone.
        runBlocking { rest.requestOtp(PhoneNumberRequest(phone)) }
        val otp = OtpRouterBuilder(deps).build(DefaultComponentContext(lifecycle), PhoneNumberHolder(phone)) as AboutChildComponent
        val seen = mutableListOf<Any?>()
        // With Unconfined, collection starts at once on the calling thread, so outputs emitted
        // soon after open() are already captured.
        CoroutineScope(Dispatchers.Unconfined).launch { otp.connectorState.flow().collect { seen += it } }
        return otp to seen
    }

    @Test
    fun theCodeTheServerSentTypedInTheViewConfirmsTheAccountAndKeepsItsCard() {
        val (otp, outputs) = open()
        // The state holds the phone formatted for display.
        assertEquals("+998 90 123-45-67", otp.state.value.phoneNumber)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // bind returns the code layout's root view, which OtpCodeBinding then wraps.
        val view = OtpCodeBinding.bind(DefaultViewContext(parent, lifecycle).bind(otp))

        // Setting the full code in the view is enough to submit it; no separate confirm call is
        // made.
        view.otpCodeView.setOtpCode(standIn.codeFromLog(phone))

        awaitMain { outputs.isNotEmpty() }
        // Typing is the one output emitted on a confirmed code.
        assertEquals(listOf<Any?>(AboutChildComponent.InputState.Typing), outputs)
        assertEquals(phone, stored.single().phoneNumber)
        assertEquals(listOf(phone), added)
        assertTrue(banners.single() is BannerResult.Success)
        assertTrue(otp.state.value.confirmRequestState.isSuccess)
    }

    @Test
    fun aWrongCodeIsRefusedAndClearedWithTheServersMessage() {
        val (otp, outputs) = open()
        // Picks a four-digit code that is sure to differ from the one sent.
        val wrong = if (standIn.codeFromLog(phone) == "0000") "1111" else "0000"

        otp.submitCode(wrong)

        awaitMain { banners.isNotEmpty() }
        // The refusal carries HTTP status 422 inside a DetailedException.
        assertEquals(422, ((banners.single() as BannerResult.Failure).exception as DetailedException).code)
        assertTrue(otp.state.value.confirmRequestState.isFailure)
        // The refused code is cleared from the state.
        assertNull(otp.state.value.otpCode)
        assertTrue(outputs.isEmpty() && stored.isEmpty())
    }

    @Test
    fun anSmsWithFewerThanFourDigitsOnlyFillsThem() {
        val (otp, _) = open()

        // The SMS text holds only two digits, and those become the code in state.
        sms.tryEmit(SmsResult.Success("Your code: 12"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("12", otp.state.value.otpCode)
    }

    @Test
    fun closingTheInputIsHandedOn() {
        val (otp, outputs) = open()

        // Closing hands Idle to the parent as the only output.
        otp.onCloseOtpCodeInput()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(AboutChildComponent.InputState.Idle), outputs)
    }
}
