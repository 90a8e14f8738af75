/*
 * Runs the prize details screen end to end: PromotionDetailsBuilder builds a PromotionDetailsView
 * for the coffee prize with details id 7, from deps whose newsDao offers one card and whose REST
 * client talks to standIn's server. open collects the view's output events, and await idles until
 * a condition holds. A test selects the card by its pan number, then checks the voucher event, the
 * refreshed card counter, cardsDips and vouchers, and the banner. The second test takes the prize
 * on one view and then selects the same card again on a new one, against the same server.
 */
package app.promotions

import analytics3.AnalyticsManager
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.midara.PromotionPrizeDetailsState
import app.multiactivity.MultiActivityVoucher
import app.promotion.prize.PromotionPrizeDetailsDeps
import app.promotion2.PromotionDetailsOverviewState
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
import network.PromotionRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.LanguageSourceSupport
import testsupport.idleUntil

/** A promotion's prize, built by its builder: a card takes it on the backend stand-in and the details refresh. */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailsBuilderTest {

    /**
     * Signs in when the instance is built, so every test runs under this account before open.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    /**
     * The only card newsDao returns; its pan number is what selectCard sends and what the card
     * item and cardsDips are keyed by.
     */
    private val card = NorviTecEntity(
        cardPanNumber = "8600123412341234", cardToken = "card-token-1", isMain = true,
        qrCodeId = "QR-8600123412341234", title = "Card", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )
    private val deps = object : PromotionPrizeDetailsDeps {
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // Answers only calls named clear, with the one card; any other call gets null.
        override val newsDao = fake<NewsDao> { name, _ -> if (name == "clear") listOf(card) else null }
        override val promotionRestClient: PromotionRestClient = standIn.retrofit.create(PromotionRestClient::class.java)
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val storeFactory = DefaultStoreFactory()
    }
    /**
     * The prize offered; the voucher code that comes back starts with its name, COFFEE.
     */
    private val coffee = MultiActivityVoucher(
        "COFFEE", "A free coffee", "A free coffee", "At any store cafe", "#FFE9A8", "#000000", "#555555",
        null, "", 1, true, emptyMap(), emptyMap(), "purchases",
    )

    @After
    fun stop() = standIn.stop()

    /**
     * Each call builds a new component with its own resumed lifecycle and its own output list,
     * while server state and banners carry over within the test.
     */
    private fun open(): Pair<PromotionDetailsView, MutableList<Any?>> {
        val view = PromotionDetailsBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            PrizeWithDetails(coffee, PromotionDetailsOverviewState(id = 7)),
        ) as PromotionDetailsView
        val out = mutableListOf<Any?>()
        view.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return view to out
    }

    /**
     * idleUntil reports whether the condition came true; if not, the check fails with every banner
     * listed, and each failure banner is replaced by its exception so a server error shows in the
     * message.
     */
    private fun await(done: () -> Boolean) = check(idleUntil(done = done)) { "nothing came: ${banners.map { (it as? BannerResult.Failure)?.exception ?: it }}" }

    @Test
    fun aCardTakesThePrizeItsVoucherOpensAndTheDetailsRefresh() {
        val (view, out) = open()
        view.selectCard("8600123412341234")

        // Waits for both the event and the refreshed vouchers, since either can arrive first.
        await { out.isNotEmpty() && (view.state.state as PromotionPrizeDetailsState).promotionDetailsState?.vouchers != null }
        val opened = out.single() as PromotionDetailsView.PromotionDetailsEvent.OpenVoucherDetails
        assertEquals("COFFEE", opened.voucherName)
        assertTrue(opened.voucherCode.startsWith("COFFEE-"))
        val state = view.state.state as PromotionPrizeDetailsState
        val details = state.promotionDetailsState!!
        val cardItem = details.cardItems!!.items.single()
        // After one take, the card row's counter reads 2/2 and cardsDips counts 1 for that card.
        assertEquals("8600123412341234" to "2/2", cardItem.id to cardItem.counter)
        assertEquals(1, state.prize!!.cardsDips["8600123412341234"])
        // The refreshed details hold exactly the voucher whose code the event carried.
        assertEquals(listOf(opened.voucherCode), details.vouchers!!.map { (it as voucher9.VoucherBanner).voucherCode })
        assertTrue(banners.single() is BannerResult.Success)
    }

    @Test
    fun aCardThatTookItsPrizeAlreadyGetsTheFailureBanner() {
        // The first view takes the prize, and waiting for its banner ensures the server has
        // recorded the take before the second try.
        open().first.selectCard("8600123412341234")
        await { banners.isNotEmpty() }
        val (view, out) = open()
        view.selectCard("8600123412341234")

        await { banners.size == 2 }
        assertTrue(banners.last() is BannerResult.Failure)
        // The refused take shows a Failure banner and emits no event on the second view.
        assertTrue(out.isEmpty())
    }
}
