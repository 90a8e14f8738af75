/*
 * Builds the pay card flow with BrariRaBuilder over a BrariRaDependencies object. Its REST client
 * comes from the StandIn's retrofit, and its card DAO is a Proxy backed by the stored list. open()
 * signs in, builds the flow, collects its connector outputs into outputs and idles the main
 * looper, then clears outputs so only those the test causes remain. Tests call the active
 * PluginChild's plugin and wait with awaitMain for the router to move, reading one-time codes back
 * with codeFromLog. The last test drives the flow through its inflated views and clicks, resetting
 * the ClickThrottle before each click.
 */
package app.router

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
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.otp.AboutChildComponent
import app.phone.flow.PhoneFlow
import app.rib.view3.inflateBrireVik
import app.router.BrariRaRib.PluginChild
import app.selriren.addcard.SelrirenAddCardRib
import app.telvazo.stack.PhoneInputComponent
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selriren.card.BrariRaDependencies
import smsretriever.SmsCodeRetriever
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import ui.binding4.FragPhoneBinding
import ui.binding4.ScrollJalmeTor
import ui.binding4.TordaRoBinding
import uz.korzinka.go.R

/**
 * The pay card flow of the main router, built by its builder over its graph, against the backend
 * stand-in: the intro, the phone input (the server sends a code), the code input (the account is
 * confirmed and its card kept), and the intro's offer of the account's own card.
 */
@RunWith(RobolectricTestRunner::class)
class BrariRaBuilderTest {

    private val standIn = StandIn()
    private val phone = "998901234567"
    private val banners = mutableListOf<BannerResult>()
    /**
     * The card rows the DAO proxy reads and writes. Tests add or clear rows to decide whether a
     * phone already has a kept card.
     */
    private val stored = mutableListOf<BrariRa>()
    private val rest: SelriRenRestClient = standIn.retrofit.create(SelriRenRestClient::class.java)

    private val deps = object : BrariRaDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val analyticsManager = fake<AnalyticsManager>()
        override val resourceManager = fake<ResourceManager>()
        override val activityLauncher = fake<ActivityLauncher>()
        // getCardByPhone returns the first row whose phoneNumber equals the argument, or null;
        // insertCard appends; every other member returns Unit.
        override val brariRaEntityDao = Proxy.newProxyInstance(
            BrariRaEntityDao::class.java.classLoader, arrayOf(BrariRaEntityDao::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getCardByPhone" -> stored.firstOrNull { it.phoneNumber == args[0] }
                "insertCard" -> { stored += args[0] as BrariRa; Unit }
                else -> Unit
            }
        } as BrariRaEntityDao
        override val selriRenRestClient = rest
        override val phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            // The formatted number's digits are those of phone, the number that is signed in.
            override fun getPhoneNumber() = "+998 90 123-45-67"
        }
        override val cardReorderSupport = fake<CardReorderSupport>()
        override val sendOtpSourceSupport = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override val smsCodeRetriever = object : SmsCodeRetriever {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
    }

    @After
    fun stop() = standIn.stop()

    private val outputs = mutableListOf<Any?>()

    private fun open(): BrariRaRib {
        standIn.signIn(phone)
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val flow = BrariRaBuilder(deps).buildWithoutData(context) as BrariRaRib
        // On Unconfined, each output is added as soon as it is emitted, without a dispatch.
        CoroutineScope(Dispatchers.Unconfined).launch { flow.connectorState.flow().collect { outputs += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // Outputs emitted while building are dropped, so tests compare only their own.
        outputs.clear()
        return flow
    }

    /**
     * Reads the router's current active child on each use.
     */
    private val BrariRaRib.active: PluginChild get() = router.value.active.instance

    /**
     * The cast fails unless the intro is active.
     */
    private val BrariRaRib.intro get() = (active as PluginChild.IntroPlugin).plugin

    @Test
    fun aNewCardGoesFromTheIntroThroughItsPhoneAndTheServersCodeToTheKeptCard() {
        val flow = open()
        // onSubmitClicked on the intro moves the router to the phone input.
        flow.intro.onSubmitClicked()
        awaitMain { flow.active is PluginChild.PhonePlugin }

        val phoneInput = (flow.active as PluginChild.PhonePlugin).plugin
        phoneInput.onPhoneNumberEntered("+998 90 123-45-67")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(phoneInput.state.value.isPhoneNumberFilled)
        // Here onCancel sends the number, and the router then goes to the code input.
        phoneInput.onCancel()
        awaitMain { flow.active is PluginChild.OtpPlugin }

        val otp = (flow.active as PluginChild.OtpPlugin).plugin
        assertEquals("+998 90 123-45-67", otp.state.value.phoneNumber)
        // Submits the code the StandIn logged for this phone.
        otp.submitCode(standIn.codeFromLog(phone))
        awaitMain { outputs.isNotEmpty() }

        // A confirmed code ends the flow with ProceedUnit and inserts one card for the signed-in
        // phone.
        assertEquals(listOf<Any?>(BrariRaRib.BrariRaEvent.ProceedUnit), outputs)
        assertEquals(phone, stored.single().phoneNumber)
    }

    @Test
    fun theAccountsOwnCardIsOfferedUnlessKeptAndItsConsentSendsTheCode() {
        val flow = open()
        // With a kept card for the phone, the intro's check shows a Failure banner and
        // NoCardChild.
        stored += BrariRa(phone, java.math.BigDecimal.ZERO, "", 0L, "", true, BrariRa.CardState.ACTIVE, null)
        flow.intro.onPhoneNumberChanged()
        awaitMain { banners.isNotEmpty() }
        assertTrue(banners.single() is BannerResult.Failure)
        assertTrue(flow.intro.routerState.value.active.instance is SelrirenAddCardRib.SelrirenAddCardChild.NoCardChild)

        stored.clear()
        // With no kept card, the intro offers the existing card, and onRetry on its PhoneFlow is
        // the consent that sends a code.
        flow.intro.onPhoneNumberChanged()
        awaitMain { flow.intro.routerState.value.active.instance is SelrirenAddCardRib.SelrirenAddCardChild.ExistingCardChild }
        val consent = flow.intro.routerState.value.active.instance.rib as PhoneFlow
        consent.onRetry()

        awaitMain { flow.active is PluginChild.OtpPlugin }
        assertEquals("+998 90 123-45-67", (flow.active as PluginChild.OtpPlugin).plugin.state.value.phoneNumber)
        assertTrue(standIn.codeFromLog(phone).isNotEmpty())
    }

    @Test
    fun closingThePhoneInputGoesBackToTheIntroAndClosingTheIntroEndsTheFlow() {
        val flow = open()
        flow.intro.onSubmitClicked()
        awaitMain { flow.active is PluginChild.PhonePlugin }

        (flow.active as PluginChild.PhonePlugin).plugin.onContinue()
        // onContinue on the phone input goes back to the intro.
        awaitMain { flow.active is PluginChild.IntroPlugin }

        // onCardAdded on the intro ends the flow with CancelUnit.
        flow.intro.onCardAdded()
        awaitMain { outputs.isNotEmpty() }
        assertEquals(listOf<Any?>(BrariRaRib.BrariRaEvent.CancelUnit), outputs)
    }

    @Test
    fun thePhoneInputRefusesAKeptCardsNumberAndShowsTheServersRefusal() {
        val flow = open()
        flow.intro.onSubmitClicked()
        awaitMain { flow.active is PluginChild.PhonePlugin }
        val phoneInput = (flow.active as PluginChild.PhonePlugin).plugin
        phoneInput.onPhoneNumberEntered("+998 90 123-45-67")

        // The card is stored after the number is typed but before sending, and the log's code
        // lines are counted first. The refusal below can then be shown to send no code.
        stored += BrariRa(phone, java.math.BigDecimal.ZERO, "", 0L, "", true, BrariRa.CardState.ACTIVE, null)
        val codesSent = standIn.backend.log().count { it.startsWith("OTP for $phone") }
        phoneInput.onCancel()
        awaitMain { banners.isNotEmpty() }
        // The local refusal carries no exception, and the log holds no new code for this phone.
        assertEquals(null, (banners.single() as BannerResult.Failure).exception)
        assertEquals(codesSent, standIn.backend.log().count { it.startsWith("OTP for $phone") })

        stored.clear()
        banners.clear()
        // A short number reaches the server, which refuses with a 422 DetailedException. The
        // request state fails and the phone input stays active.
        phoneInput.onPhoneNumberEntered("+998 90 123")
        phoneInput.onCancel()
        awaitMain { banners.isNotEmpty() }
        assertEquals(422, ((banners.single() as BannerResult.Failure).exception as app.error.DetailedException).code)
        assertTrue(phoneInput.state.value.phoneInputRequestState.isFailure)
        assertTrue(flow.active is PluginChild.PhonePlugin)
    }

    /** Lets the shared click throttle's window pass (the clock starts near zero). */
    private fun clickable() {
        // lastClickTime lives on the ClickThrottle object, not on one view, so it is reset before
        // every performClick.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // The pay card flow's view, over the flow its builder makes against the backend stand-in: the
    // intro, then the phone input whose number goes to the server.
    @Test
    fun theIntroOpensThePhoneInputWhoseNumberIsSentForACode() {
        // Unlike open(), this test attaches no output collector and reads only the router and the
        // views.
        standIn.signIn(phone)
        val lifecycle = LifecycleRegistry().apply { resume() }
        val flow = BrariRaBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as BrariRaRib
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(parent, lifecycle).inflateBrireVik(flow)
        parent.addView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // The active child's view sits at index 0 of otpCodeView.
        val stack = TordaRoBinding.bind(view).otpCodeView

        val intro = ScrollJalmeTor.bind(stack.getChildAt(0))
        clickable()
        intro.submitButton.performClick()
        awaitMain { flow.router.value.active.instance is PluginChild.PhonePlugin }
        shadowOf(Looper.getMainLooper()).idle()

        val phoneInput = FragPhoneBinding.bind(stack.getChildAt(0))
        // Typing the digits-only phone enables the confirm button after idling.
        phoneInput.editText.text = phone
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(phoneInput.confirmButton.isEnabled)
        clickable()
        phoneInput.confirmButton.performClick()
        awaitMain { flow.router.value.active.instance is PluginChild.OtpPlugin }

        // The code input holds the number formatted, so only its digits are compared.
        assertEquals(phone, (flow.router.value.active.instance as PluginChild.OtpPlugin).plugin.state.value.phoneNumber.filter(Char::isDigit))
        assertTrue(standIn.codeFromLog(phone).isNotEmpty())
    }
}
