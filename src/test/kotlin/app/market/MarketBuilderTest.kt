/*
 * Builds the market page in two ways: directly through MarketBuilder, and as the product child
 * that CatalogRouter creates for a Market configuration. Loading the page must launch a web URL
 * activity for the market's link and track one analytics event that names the market. The deps
 * object records every ActivityType passed to launch and every EventParams passed to trackEvent in
 * two lists, which the assertions read afterwards. The other launcher and analytics calls do
 * nothing.
 */
package app.market

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.catalog.source.MarketLink
import app.catalog.CatalogComponent
import app.catalog.CatalogRouter
import app.catalog5.CatalogProductSourceDeps
import app.webpage.WebPageDependencies
import app.webpage2.WebPageComponentBuilder
import com.arkivanov.decompose.router.stack.push
import rib.RibHost
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketBuilderTest {

    /**
     * Filled only by the launcher's launch method, so single() below also proves that exactly one
     * activity was launched.
     */
    private val launched = mutableListOf<ActivityType>()
    private val tracked = mutableListOf<EventParams>()
    /**
     * Each call to activityLauncher() or analyticsManager() creates a new object, but every such
     * object writes into the same two lists of this test instance.
     */
    private val deps = object : CatalogProductSourceDeps {
            override fun activityLauncher() = object : ActivityLauncher {
                override fun resolve(uri: String?): Flow<*>? = null
                override fun showAlert(args: AlertDialogArgs) {}
                override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) {}
                override fun launch(activityType: ActivityType, failure: () -> Unit) { launched += activityType }
            }
            override fun analyticsManager() = object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) {}
                override fun trackEvent(event: EventParams) { tracked += event }
            }
            override fun storeFactory() = DefaultStoreFactory()
        }

    @Test
    fun theMarketPageIsBuiltThroughItsGraphAndOpensThePageOfItsMarket() {
        // A resumed lifecycle, so the built component runs with a started context as it would on
        // screen.
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })

        val rib = MarketBuilder(deps).build(context, MarketInfo("Market", "https://market.example/shop"))
            as CatalogStoreComponent

        // The market name from MarketInfo is already in the state before load is called.
        assertEquals("Market", (rib.state.state as MarketLink).marketName)
        // Opening the page happens only on load; building it launches nothing yet, since launched
        // is read with single() after this call.
        rib.load()
        assertEquals("https://market.example/shop", (launched.single() as ActivityType.WebUrlType).url)
        // The tracked event has to carry the market name among its parameter values.
        assertTrue(tracked.single().params.containsValue("Market"))
    }

    @Test
    fun theCatalogOpensAMarketAsItsProductChild() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // The web page builder needs its own deps; they reuse the launcher and analytics of deps,
        // so its launches land in the same list.
        val webDeps = object : WebPageDependencies {
            override val storeFactory = DefaultStoreFactory()
            override val activityLauncher get() = deps.activityLauncher()
            override val analyticsManager get() = deps.analyticsManager()
        }
        // The router's host is named catalog and holds both builders; the market builder serves
        // the Market configuration.
        val router = CatalogRouter(RibHost(context, null, "catalog"), MarketBuilder(deps), WebPageComponentBuilder(webDeps))
        // Before any push the router shows the Empty child.
        assertEquals(CatalogComponent.Child.Empty, router.router.value.active.instance)

        // The Market configuration carries the name and the link that the builder receives.
        router.push(CatalogRouter.Configuration.Market("Market", "https://market.example/shop"))

        // The pushed configuration becomes the active child as a ProductChild that wraps the
        // market rib.
        val child = router.router.value.active.instance as CatalogComponent.Child.ProductChild
        child.rib.load()
        assertEquals("https://market.example/shop", (launched.single() as ActivityType.WebUrlType).url)
    }
}
