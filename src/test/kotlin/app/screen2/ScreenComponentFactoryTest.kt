/*
 * Builds the home dashboard through `ScreenComponentFactory` with a `ValroTroDeps` of fakes that
 * record launches and banners. It then runs the Robolectric main looper until the component's
 * state settles and reads its state and its connector output. `catalogRestClient` is a getter: it
 * returns the StandIn's Retrofit client when one is set and the in-memory fake otherwise. Every
 * dispatcher is Main, so queued work only runs when the shadow main looper is idled.
 */
package app.screen2

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import app.analytics.base.EventParams
import app.cache.Connectable
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.message2.BannerResult
import app.network.EventBus
import app.news.counter.NewsCounterResponse
import app.plates.PlateDataResponse
import app.plates.PlateResponse
import app.plates.PlatesResponse
import app.renderer2.KeyedRenderer
import app.renderer2.StoreRankLastTransactionBannerViewRenderer
import app.types.PlateType
import banner.MessageBannerManager
import catalog.ValroTroDeps
import catalog5.CatalogMainCategoryResponse
import catalog5.CatalogMainResponse
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.NewsRestClient
import network.StoreReviewRestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result
import store.review.StoreRankRequest
import support.LanguageSourceSupport
import support.NewsSupport
import support.PlateBannerSupport
import support.SelriRenSupport
import support.StoreReviewSupport

/** The home's catalog dashboard, built by its builder through its own graph over the server's catalog and plates. */
@RunWith(RobolectricTestRunner::class)
class ScreenComponentFactoryTest {

    /**
     * Every `ActivityType` passed to `launch`, in call order.
     */
    private val launched = mutableListOf<ActivityType>()
    private val banners = mutableListOf<BannerResult>()
    /**
     * When true, the fake `getCatalog` returns a Failure. It must be set before `build()` because
     * the catalog loads on build.
     */
    private var catalogFails = false
    /**
     * Set only by the StandIn test. The `catalogRestClient` getter reads it on each access, so
     * setting it after `deps` exists still takes effect.
     */
    private var standIn: StandIn? = null

    /**
     * A dynamic proxy for T whose every method throws with the method's name. Used as a delegate,
     * it means only the overridden members can be called, and any other call fails the test with
     * the member named.
     */
    private inline fun <reified T : Any> unused(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) })

    private val deps = object : ValroTroDeps {
        override val storeFactory = DefaultStoreFactory()
        override val activityLauncher = object : ActivityLauncher {
            override fun resolve(uri: String?): Flow<*>? = null
            override fun showAlert(args: AlertDialogArgs) {}
            override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) {}
            override fun launch(activityType: ActivityType, failure: () -> Unit) { launched += activityType }
        }
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // A getter, not an initializer, so the choice between the server and the fake is made each
        // time the client is read.
        override val catalogRestClient get() = standIn?.retrofit?.create(EventBus::class.java) ?: fakeCatalog
        val fakeCatalog = object : EventBus by unused() {
            override suspend fun getCatalog(): Result<CatalogMainResponse> =
                if (catalogFails) Result.Failure(IllegalStateException("offline"))
                else Result.Success(CatalogMainResponse(listOf(CatalogMainCategoryResponse(7, emptyList(), "Fruits"))))

            // One deeplink plate keyed "sale". The tests expect a
            // "DashboardPlateData.loyaltyBenefits" entry ahead of it, which this fake does not
            // supply.
            override suspend fun getDashboardItems() = Result.Success(
                PlatesResponse(
                    listOf(
                        PlateResponse(1, "img", "Sale", "All week", PlateType.DEEPLINK, false, "sale",
                            PlateDataResponse.Deeplink("app://sale", isExternal = false)),
                    ),
                ),
            )
        }
        // All three are Main, so loads queue on the shadow main looper and run only on `idle()`.
        override val dispatcherProvider = object : DispatcherProvider {
            override val main = Dispatchers.Main
            override val io = Dispatchers.Main
            override val default = Dispatchers.Main
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val messageBannerManager = object : MessageBannerManager by unused() {
            override fun show(result: BannerResult) { banners += result }
        }
        override val newsSupport = object : NewsSupport {
            override fun markNewsShown() {}
            override fun getLastNewsTime(): String? = "2024-01-01"
        }
        override val newsRestClient = object : NewsRestClient by unused() {
            // The count 3 is what the first test reads back as `newsCounter.count`.
            override suspend fun getNewsCounter(key: String) = Result.Success(NewsCounterResponse(3))
        }
        override val storeReviewSupport = object : StoreReviewSupport {
            override fun markReviewed() {}
            override fun shouldShowReview(id: String) = false
            override fun reset() {}
        }
        override val plateBannerSupport = object : PlateBannerSupport {
            // Keys marked shown are hidden afterwards. Closing "sale" puts it here, and the plate
            // then drops out of `deepLinks`.
            val hidden = mutableSetOf<String>()
            override fun markShown(key: String) { hidden += key }
            override fun shouldShow(key: String) = key !in hidden
        }
        override val selriRenSupport = object : SelriRenSupport {
            override var pending = false
        }
        override fun resourceManager(): ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
    }

    private fun build(): ScreenComponent {
        // The lifecycle starts out resumed before the component is built.
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val dashboard = ScreenComponentFactory(deps).buildWithoutData(context) as ScreenComponent
        // Runs the queued Main work so the catalog, plates and news count are loaded before the
        // caller reads state.
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }

    /**
     * Runs an action, drains the looper, then returns the first value of the component's connector
     * flow. That value is what the dashboard passes to its parent.
     */
    private fun ScreenComponent.told(action: ScreenComponent.() -> Unit): Any? {
        action()
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { (this@told as Connectable).connectorState.flow().first() }
    }

    @Test
    fun theDashboardShowsTheCatalogThePlatesAndTheNewsCount() {
        val state = build().state.value
        assertEquals(listOf("Fruits"), state.catalog.map { it.title })
        assertEquals(listOf("DashboardPlateData.loyaltyBenefits", "sale"), state.deepLinks.map { (it as KeyedRenderer).key })
        assertEquals(3, state.newsCounter.count)
    }

    @Test
    fun aClosedPlateStaysAwayAndTheDashboardTellsTheHomeWhatWasChosen() {
        val dashboard = build()
        dashboard.onSelect("sale")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("DashboardPlateData.loyaltyBenefits"), dashboard.state.value.deepLinks.map { (it as KeyedRenderer).key })

        // `selectIndex(2)` comes out as `SelectIndex` with `marketTimestamp` 2.
        val chosen = dashboard.told { selectIndex(2) } as ScreenComponent.Intent2.SelectIndex
        assertEquals(2, chosen.marketTimestamp)
        assertSame(ScreenComponent.Intent2.Retry, dashboard.told { onKeyPress("sale") })

        dashboard.openUrl("https://shop.example/item")
        assertEquals("https://shop.example/item", (launched.single() as ActivityType.WebUrlType).url)
    }

    @Test
    fun aCatalogThatCannotBeHadIsShownAsABanner() {
        // Here the fake returns a Failure: the catalog stays empty and exactly one banner is
        // shown.
        catalogFails = true
        assertEquals(emptyList<Any>(), build().state.value.catalog)
        assertEquals(1, banners.size)
    }

    /** Runs the main looper until [done], while the server's answers come on OkHttp's threads. */
    private fun awaitMain(done: () -> Boolean) {
        // Up to 200 polls 20 ms apart, about 4 seconds. If `done` never holds, it returns quietly
        // and the following assertions fail instead.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun ScreenComponent.reviewChecks() =
        state.value.deepLinks.filterIsInstance<StoreRankLastTransactionBannerViewRenderer>().map { it.checkId }

    @Test
    fun onTheStandInTheDashboardAsksToRateTheLastUnratedPurchaseUntilItIsRated() {
        // Assigning `standIn` switches `catalogRestClient` to the server. The finally block stops
        // the server even when an assertion fails.
        val server = StandIn().also { standIn = it }
        try {
            server.signIn("998901234567")
            val dashboard = build()
            // The catalog and the review banner arrive in separate responses, so the wait needs
            // both.
            awaitMain { dashboard.state.value.catalog.isNotEmpty() && dashboard.reviewChecks().isNotEmpty() }
            assertEquals(listOf("Fruit" to listOf("Bananas", "Pears"), "Dairy" to listOf("Kefir")),
                dashboard.state.value.catalog.map { it.title to it.products.map { p -> (p as app.renderer.SmallProductViewRenderer).title } })
            assertEquals(listOf("DashboardPlateData.loyaltyBenefits", "review_last_check", "winter_prices"),
                dashboard.state.value.deepLinks.map { (it as KeyedRenderer).key })
            assertEquals(listOf("CHK-1002"), dashboard.reviewChecks())

            // Rates CHK-1002 on the server directly. The dashboard only learns of it after
            // `onConfirmClick`, and should then move on to the older unrated CHK-1001.
            runBlocking {
                server.retrofit.create(StoreReviewRestClient::class.java)
                    .sendStoreRank(StoreRankRequest("CHK-1002", "8600123412341234", "5", null, emptyList()))
            }
            dashboard.onConfirmClick()
            // Waits for any change from CHK-1002 rather than for CHK-1001, so the assertion below
            // reports what actually came.
            awaitMain { dashboard.reviewChecks() != listOf("CHK-1002") }
            assertEquals(listOf("CHK-1001"), dashboard.reviewChecks())
        } finally {
            server.stop()
        }
    }
}
