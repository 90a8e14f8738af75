/*
 * Builds the add bank card screen, and in the last test the list flow around it, from
 * AddBankCardDeps made of a StandIn's Retrofit client, reflection proxies and small objects. Tests
 * drive it by calling the screen's handlers or by typing into the inflated OTP view. Results are
 * read from the connector output flow, the child stack, the recorded banners and the StandIn
 * backend log. awaitMain idles the main looper between short sleeps until a condition holds.
 */
package app.navigation3

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.BankCardRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.binding6.CalviTroState
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.error.DetailedException
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.router.binding.ListChildComponent
import app.stack.view.inflateTordaRo
import app.webpage2.ComponentScope
import banner.MessageBannerManager
import bankcard3.AddBankCardDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.Ids
import result.Result
import smsretriever.Clock2
import smsretriever.SmsResult
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.otp.OtpCodeView
import java.lang.reflect.Proxy

/**
 * The add bank card screen as the main router builds it ([AddBankCardBuilder]): the card goes to
 * the server for a code and is handed up; a terms link opens the web page over the form, a refused
 * card the error sheet, and each closes back to the form.
 */
@RunWith(RobolectricTestRunner::class)
class AddBankCardBuilderTest {

    /**
     * Each test instance gets its own StandIn, which is stopped after the test.
     */
    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()

    /**
     * Answers every interface call with answer(method name) and ignores the arguments, so
     * unhandled methods give whatever answer returns, usually null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun deps(client: BankCardRestClient) = object : AddBankCardDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val activityLauncher: ActivityLauncher = proxy { null }
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // clearLocal returns an empty list of stored bank cards, and every other call returns
        // null.
        override val syncRepository: SyncRepository = proxy { if (it == "clearLocal") emptyList<BankCardEntity>() else null }
        override val bankCardRestClient: BankCardRestClient = client
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager: MessageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val phoneNumberSourceSupport: PhoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val cardReorderSupport: CardReorderSupport = proxy { null }
        // isExpired answers true whatever its arguments are; every other call returns null.
        override val sendOtpSourceSupport: SendOtpSourceSupport = proxy { if (it == "isExpired") true else null }
        override val clock2: Clock2 = object : Clock2 {
            // No SMS results ever arrive, so in the last test the code is only typed by hand.
            override fun smsResults() = emptyFlow<SmsResult>()
        }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * By default the client comes from the shared StandIn; the refusal test passes its own proxy.
     */
    private fun open(client: BankCardRestClient = standIn.retrofit.create(BankCardRestClient::class.java)) =
        AddBankCardBuilder(deps(client)).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as AddBankCardComponent

    /**
     * Up to 200 rounds of idle plus a 20 ms sleep, about 4 s in all. It returns silently on
     * timeout, so the caller's next assertion reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * In these tests, calling onCloseClicked after the fields are filled is what sends the card.
     */
    private fun AddBankCardComponent.enterCard() {
        onCardCodeEntered("4000 1234 5678 3456")
        onExpirationDateEntered("12/29")
        onCloseClicked()
    }

    @Test
    fun aCardIsSentToTheServerAndHandedUpWithTheDashedPhone() {
        // Signed in before open, so the clients the screen uses act for this phone number.
        standIn.signIn("998901234567")
        val screen = open()
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { outputs += it } }

        screen.enterCard()
        awaitMain { outputs.isNotEmpty() }

        val details = outputs.single() as AddBankCardComponent.Input.CardDetails
        // The spaces are stripped: "4000 1234 5678 3456" becomes "4000123456783456".
        assertEquals("4000123456783456", details.cardNumber)
        // "12/29" becomes "2912": the year first, then the month.
        assertEquals("2912", details.expirationDate)
        // The phone from the deps, "998901234567", is handed up formatted as "+998 90 123-45-67".
        assertEquals("+998 90 123-45-67", details.phoneNumber)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aTermsLinkOpensTheWebPageWhoseBackClosesIt() {
        val screen = open()
        assertTrue(screen.childStack.value.active.instance is AddBankCardComponent.Child.EmptyChild)

        // The web page child opens without any server call, so this test does not sign in.
        screen.onWebPageRequested("public-offer")
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.childStack.value.active.instance as AddBankCardComponent.Child.WebPageChild

        (page.rib as ComponentScope).onBackClicked()
        awaitMain { screen.childStack.value.active.instance is AddBankCardComponent.Child.EmptyChild }
        assertTrue(screen.childStack.value.active.instance is AddBankCardComponent.Child.EmptyChild)
    }

    @Test
    fun aCardTheServerRefusesWithCode5555OpensTheErrorSheetWhoseDismissClosesIt() {
        // Only addBankTelroLio returns a Failure carrying code 5555; every other client method
        // returns null.
        val refusing: BankCardRestClient = proxy {
            if (it == "addBankTelroLio") Result.Failure(DetailedException(null, 5555, "limit", null)) else null
        }
        val screen = open(refusing)

        screen.enterCard()
        awaitMain { screen.childStack.value.active.instance is AddBankCardComponent.Child.RibChild }
        val sheet = screen.childStack.value.active.instance as AddBankCardComponent.Child.RibChild

        (sheet.rib as CalviTroState).onConfirmClick()
        awaitMain { screen.childStack.value.active.instance is AddBankCardComponent.Child.EmptyChild }
        assertTrue(screen.childStack.value.active.instance is AddBankCardComponent.Child.EmptyChild)
        // The refusal is shown through the sheet and not through a banner.
        assertTrue(banners.isEmpty())
    }

    @Test
    fun inTheFlowACardTheServerTakesOpensItsCodePageAndTheCodeFromTheServerConfirmsIt() {
        standIn.signIn("998901234567")
        // One lifecycle is shared by the component context and the view context, so the views
        // follow the same lifecycle as the flow.
        val lifecycle = LifecycleRegistry().apply { resume() }
        // The fully qualified name selects the AddBankCardBuilder in app.router.binding, which
        // builds the whole list flow rather than the single screen.
        val flow = app.router.binding.AddBankCardBuilder(deps(standIn.retrofit.create(BankCardRestClient::class.java)))
            .buildWithoutData(DefaultComponentContext(lifecycle)) as ListChildComponent
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.connectorState.flow().collect { outputs += it } }
        // The activity gives the context to which the app theme is applied.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Inflating the flow into parent is what makes the OTP view findable by id later.
        parent.addView(DefaultViewContext(parent, lifecycle).inflateTordaRo(flow))

        (flow.stack.value.active.instance as ListChildComponent.Child.Agreement).screen.enterCard()
        // The OTP view appears only after the server accepts the card and the flow moves to its
        // Otp child.
        awaitMain { parent.findViewById<OtpCodeView>(Ids.codeView) != null }
        assertTrue(flow.stack.value.active.instance is ListChildComponent.Child.Otp)

        // Types the code that StandIn logged for this phone number.
        parent.findViewById<OtpCodeView>(Ids.codeView).setOtpCode(standIn.codeFromLog("998901234567"))
        awaitMain { outputs.isNotEmpty() }
        // On confirmation the flow outputs Idle once and shows one Success banner.
        assertEquals(listOf(ListChildComponent.State.Idle), outputs)
        assertTrue(banners.single() is BannerResult.Success)
        // The backend log names the confirmed card by its first six digits.
        assertTrue(standIn.backend.log().any { it.startsWith("Bank card confirmed: 400012") })
    }
}
