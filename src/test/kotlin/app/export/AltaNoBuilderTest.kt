/*
 * Builds the loyalty card history list with AltaNoBuilder over a Database graph. Its NewsDao proxy
 * knows one card, and its backend answers through standIn's retrofit. The list and a separately
 * built AltaNoStore share one SyncTask input producer, so a range intent accepted by the store
 * makes the list load again. await() drives the main looper until the list state matches or 30
 * seconds pass.
 */
package app.export

import altano.Database
import analytics3.AnalyticsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.card.state.AltaNoListState
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.garvolia.AltaNoActionProcessor
import app.garvolia.AltaNoIntent
import app.garvolia.AltaNoResult
import app.garvolia.AltaNoStore
import app.message2.BannerResult
import app.model.AccruedRetroViewRenderer
import app.model.PurchaseViewRenderer
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.core.rx.observer
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.LanguageSourceSupport

/**
 * The loyalty card history list, built by its builder, loads the card's history from the backend stand-in; a range
 * picked in the history's own store (the parent of the list, sharing its input producer) loads it again filtered.
 */
@RunWith(RobolectricTestRunner::class)
class AltaNoBuilderTest {

    /**
     * Signed in when the test instance is built, before the graph asks the backend.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()

    /** The card as the app stored it after sign-in: the list asks the server by its token. */
    private var card = NorviTecEntity(
        cardPanNumber = "8600123412341234", balance = BigDecimal("15250.00"), cardToken = "card-token-1", isMain = true,
        qrCodeId = "QR-8600123412341234", state = AccountStatus.ACTIVE, title = "Card",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    private val deps = object : Database {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        // Answers only getById, and only for the card's current number. card is read on each call,
        // so reassigning it changes what the list gets.
        override val newsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
            if (method.name == "getById" && args[0] == card.cardPanNumber) card else null
        } as NewsDao
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            // English locale formats the month names in English, as the range text below shows.
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val norviTecRestClient: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        // One producer, given to the list through the graph and to the store built in the test.
        override val altaNoListInputProducer = SyncTask()
    }

    @After
    fun stop() = standIn.stop()

    private fun AltaNo.listState() = state.state as AltaNoListState

    /**
     * Idles the main looper, checks, then sleeps 20 ms, for at most 30_000 ms. Failing throws with
     * the last state in the message.
     */
    private fun AltaNo.await(done: (AltaNoListState) -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(listState())) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached: ${listState()}")
    }

    /**
     * Counts rows across all month groups, so groups of 1 and 2 give 3.
     */
    private fun AltaNo.awaitLoaded(ids: Int) =
        await { it.requestHistoryState.isSuccess && it.list.items.values.sumOf { items -> items.size } == ids }

    /**
     * Start of that day in the system zone, as epoch millis, the form the range intent takes.
     */
    private fun millis(day: String) = LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun theCardsHistoryComesFromTheServerGroupedByMonthAndAPickedRangeLoadsItAgainFiltered() {
        // Left created but not resumed while the first page loads.
        val lifecycle = LifecycleRegistry()
        val list = AltaNoBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumberHolder(card.cardPanNumber)) as AltaNo
        // Resumed once the first page is in: a resume before it asks for the next page too, and
        // that answer (the whole history) could land after the range's and replace it.
        list.awaitLoaded(ids = 3)
        lifecycle.resume()
        val all = list.listState()
        // Two month groups, holding one item and two items, in map order.
        assertEquals(listOf(1, 2), all.list.items.values.map { it.size })
        val (december, november) = all.list.items.values.toList()
        // The first group's single item is an accrual; the second group holds two purchases.
        assertTrue(december.single() is AccruedRetroViewRenderer)
        assertEquals(listOf("Chilonzor", "Amir Temur"), november.map { (it as PurchaseViewRenderer).shortName })
        assertTrue(all.list.isLastPage)
        // The last four digits of the card's number.
        assertEquals("1234", all.lastFourDigits)

        // Built on the list's own input producer, so its range reaches the list.
        val history = AltaNoStore(AltaNoActionProcessor(deps.altaNoListInputProducer), deps.storeFactory)
        val labels = mutableListOf<AltaNoResult>()
        history.labels(observer(onNext = { labels += it }))
        history.accept(AltaNoIntent.Range(millis("2026-11-10"), millis("2026-11-30")))
        // Only one purchase falls inside the range.
        list.awaitLoaded(ids = 1)
        val filtered = list.listState()
        // The amount is formatted with a comma as the decimal mark.
        assertEquals("870,00", (filtered.list.items.values.single().single() as PurchaseViewRenderer).accrued)
        assertTrue(filtered.dateTitle.filterIsEnabled)
        assertEquals("10 Nov - 30 Nov", filtered.dateTitle.rangeDateText)
        // The store's only label is Reloading.
        assertEquals(listOf(AltaNoResult.Reloading), labels)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aCardTheServerNoLongerKnowsShowsTheFailureAndABanner() {
        // A token the backend does not answer for. The number stays the same, so the proxy still
        // returns the card.
        card = card.copy(cardToken = "card-token-gone")
        val lifecycle = LifecycleRegistry()
        val list = AltaNoBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumberHolder(card.cardPanNumber)) as AltaNo
        lifecycle.resume()

        // Waits for both the failed request and the banner it shows.
        list.await { it.requestHistoryState.isFailure && banners.isNotEmpty() }
        val state = list.listState()
        assertTrue(state.list.items.isEmpty())
        // The list stays empty and is not on its last page.
        assertTrue(!state.list.isLastPage)
        assertTrue(banners.all { it is BannerResult.Failure })
    }
}
