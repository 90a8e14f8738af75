/*
 * Builds the promotion dashboard through LanguageComponentFactory, cast to ListListener. Its
 * dependencies record analytics event names and banners in one events list, and fix the locale to
 * "ru". The first test replaces the promotion client with one on the StandIn's Retrofit before
 * building. It then shows the view in an activity, checks the banners the server sent, taps the
 * second one, and checks the event and output. The second test keeps the api.fake client, lets the
 * first fetch succeed, and then makes the next fetch fail. After refresh, it expects an empty list
 * and a banner as the last event.
 */
package ui.language

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.base.EventParams
import app.message2.BannerResult
import app.promotion.dashboard.PromotionDashboardDependencies
import app.promotion.model.PromotionBanner
import banner.MessageBannerManager
import api.StandIn
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listscreen.createView
import network.PromotionBannersResponse
import network.PromotionRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import support.LanguageSourceSupport
import throttle.ClickThrottle
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView

/** The home's promotion dashboard, built by its factory: it loads the banners, shows them and reports taps. */
@RunWith(RobolectricTestRunner::class)
class LanguageComponentFactoryTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * The single banner the api.fake client's first answer carries.
     */
    private val banner = PromotionBanner(7, "Title", "Text", "#000000", "#333333", "#ffffff", "https://img")
    private val events = mutableListOf<String>()
    /**
     * Read on each fetch, so assigning it changes what the next fetch returns.
     */
    private var answer: Result<PromotionBannersResponse> = Result.Success(PromotionBannersResponse(listOf(banner)))
    private val deps = object : PromotionDashboardDependencies {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { events += "banner" }
        }
        // A var, so the first test can replace it before the factory reads it. Any method other
        // than fetch throws.
        override var promotionRestClient = api.fake<PromotionRestClient> { name, _ ->
            if (name == "fetch") answer else throw UnsupportedOperationException()
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            // The test expects this language to reach the state as "ru".
            override fun getLocale(): Locale = Locale("ru")
        }
        override val storeFactory = DefaultStoreFactory()
    }

    /**
     * A fixed wait with no condition: 50 rounds of idling and 10 ms sleeps, at least half a
     * second.
     */
    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun itsViewShowsTheServersBannersAndATapReachesTheHome() {
        // Replaced before the factory is built. The banners checked below come from the StandIn
        // server, not from the Title banner above.
        deps.promotionRestClient = standIn.retrofit.create(PromotionRestClient::class.java)
        // Resumed only after the view is attached to the activity.
        val lifecycle = LifecycleRegistry()
        val rib = LanguageComponentFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as ListListener
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        parent.addView(DefaultViewContext(parent, lifecycle).createView(rib))
        lifecycle.resume()
        // Collected with Main.immediate, so outputs are added on the main thread as they come.
        val out = mutableListOf<Any?>()
        (rib as app.cache.Connectable).connectorState.flow().onEach { out += it }
            .launchIn(CoroutineScope(Dispatchers.Main.immediate))
        idle()
        assertEquals("ru", rib.state.value.language)
        val list = parent.findViewById<RecyclerView>(R.id.promotion_dashboard_list)
        // Casts every child, so the test fails if any row is not a PromotionBannerView.
        val banners = (0 until list.childCount).map { list.getChildAt(it) as PromotionBannerView }
        assertEquals(listOf("Win a prize", "20% off fruit"), banners.map { it.getTitle().toString() })

        // The click throttle is shared, so it is reset, and the clock is moved a second ahead
        // before the tap.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Taps the second banner, whose expected output is an Item with page 8.
        banners[1].performClick()
        idle()
        assertTrue(events.contains("block_removed"))
        // Only the last output is checked.
        assertEquals(8, (out.last() as ListListener.TertiaryChildRecord.Item).page)
    }

    @Test
    fun failedRefreshShowsBannerAndLeavesListEmpty() {
        // Built with an already resumed lifecycle and no view, using the default successful
        // answer.
        val rib = LanguageComponentFactory(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as ListListener
        idle()
        // Changed after the first load has run, so only the refresh sees the failure.
        answer = Result.Failure(IllegalStateException("offline"))
        rib.refresh()
        idle()
        // The list must be empty after the failed refresh, even though the first fetch answered
        // with one banner.
        assertEquals(emptyList<PromotionBanner>(), rib.state.value.promotions)
        // The banner manager writes "banner", so the failure must show a banner after any
        // analytics events.
        assertEquals("banner", events.last())
    }
}
