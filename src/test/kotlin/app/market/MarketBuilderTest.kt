package app.market

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.catalog.source.MarketLink
import app.catalog5.CatalogProductSourceDeps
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

    @Test
    fun theMarketPageIsBuiltThroughItsGraphAndOpensThePageOfItsMarket() {
        val launched = mutableListOf<ActivityType>()
        val tracked = mutableListOf<EventParams>()
        val deps = object : CatalogProductSourceDeps {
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
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })

        val rib = MarketBuilder(deps).build(context, MarketInfo("Market", "https://market.example/shop"))
            as CatalogStoreComponent

        assertEquals("Market", (rib.state.state as MarketLink).marketName)
        rib.load()
        assertEquals("https://market.example/shop", (launched.single() as ActivityType.WebUrlType).url)
        assertTrue(tracked.single().params.containsValue("Market"))
    }
}
