/*
 * Builds the voucher overview Screen through ScreenFactory for a VoucherItem. The deps use a
 * VoucherRestClient created from the StandIn's Retrofit and record analytics event names and shown
 * banners. The open helper collects every value of the screen's connector flow on
 * Dispatchers.Main.immediate, so each test can wait for the load and then read the screen's state
 * and outputs. Each test signs a user in on the StandIn before opening, and the StandIn is stopped
 * after each test.
 */
package presenter

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.promotion.PromotionDetailsOverviewDeps
import app.screen3.VoucherDetailsOverviewState
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.VoucherRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.LanguageSourceSupport
import testsupport.awaitMain
import voucherdetails.VoucherDetailsType

/** The voucher overview, built by its builder, loading the voucher from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreenFactoryTest {

    private val standIn = StandIn()
    private val events = mutableListOf<String>()
    private val banners = mutableListOf<BannerResult>()
    private val deps = object : PromotionDetailsOverviewDeps {
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            // Records only EventParams names; the key and value overload is ignored.
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        // The handler answers a call named clear with an empty list and every other call with
        // null.
        override val newsDao = fake<NewsDao> { name, _ -> if (name == "clear") emptyList<Any>() else null }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // Calls made through this client go to the StandIn's Retrofit instance.
        override val voucherRestClient: VoucherRestClient = standIn.retrofit.create(VoucherRestClient::class.java)
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val storeFactory = DefaultStoreFactory()
    }

    @After
    fun stop() = standIn.stop()

    private fun open(name: String, code: String): Pair<Screen, MutableList<Any?>> {
        val screen = ScreenFactory(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), VoucherItem(name, code)
        ) as Screen
        val out = mutableListOf<Any?>()
        // Main.immediate runs the collector at once when already on the main thread, so emissions
        // land in out without a separate dispatch.
        screen.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return screen to out
    }

    @Test
    fun theVoucherLoadsForTheUsersCardAndItsQrOpens() {
        standIn.signIn("998901234567")
        val (screen, out) = open("WINTER10", "W10-7781")

        // awaitMain gets the condition that the voucher is loaded, and the message for when it is
        // not.
        awaitMain("the voucher did not load") { (screen.state.state as VoucherDetailsOverviewState).voucher != null }
        val state = screen.state.state as VoucherDetailsOverviewState
        val voucher = state.voucher!!
        // Besides the voucher, the loaded state carries the card number 8600123412341234.
        assertEquals("8600123412341234", state.cardNumber)
        assertEquals("10% off winter goods" to "31.01.2027", voucher.title to voucher.expiryDate)
        assertEquals(VoucherDetailsType.INTERNAL, voucher.voucherType)

        screen.onInfoClicked()
        // Idles so the action from onInfoClicked reaches the collector before out is read.
        shadowOf(Looper.getMainLooper()).idle()
        val qr = out.single() as Screen.ScreenAction.Voucher
        // The voucher code fills both the code and the description of the QR action, next to the
        // voucher's expiry date.
        assertEquals(Triple("W10-7781", "W10-7781", "31.01.2027"), Triple(qr.code, qr.description, qr.expiryDate))
        // The QR tap is the only EventParams event tracked across the load and the click.
        assertEquals(listOf("did_tap_show_voucher_qr_button"), events)
    }

    @Test
    fun aVoucherTheServerDoesNotKnowShowsTheFailureAndCloses() {
        standIn.signIn("998901234567")
        val (_, out) = open("WINTER10", "NO-SUCH")

        // Waits for the first output, since a failed load answers with an action rather than with
        // state.
        awaitMain { out.isNotEmpty() }
        // Dismiss is the only output, and exactly one failure banner is shown.
        assertEquals(Screen.ScreenAction.Dismiss, out.single())
        assertTrue(banners.single() is BannerResult.Failure)
    }
}
