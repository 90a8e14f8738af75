/*
 * Checks that a ProductSourceStore on a ProductExecutor opens a market. Accepting OpenMarket must
 * track one analytics event carrying the market's name and launch one web URL type with the
 * market's address. The launcher and analytics objects only record what they receive, so the
 * assertions read those lists straight after accept.
 */
package app.catalog.source

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.market.MarketInfo
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductSourceStoreTest {

    @Test
    fun openingTheMarketTracksItsNameAndOpensItsPage() {
        val tracked = mutableListOf<EventParams>()
        val launched = mutableListOf<ActivityType>()
        // Only launch records anything; resolve returns null and the other calls do nothing.
        val launcher = object : ActivityLauncher {
            override fun resolve(uri: String?): Flow<*>? = null
            override fun showAlert(args: AlertDialogArgs) {}
            override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) {}
            override fun launch(activityType: ActivityType, failure: () -> Unit) { launched += activityType }
        }
        val analytics = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { tracked += event }
        }
        // The MarketInfo name and URL here are exactly what the two assertions expect to see
        // tracked and launched.
        val store = ProductSourceStore(
            ProductExecutor(launcher, analytics),
            MarketInfo("Market", "https://market.example/shop"),
            DefaultStoreFactory(),
        )

        // The assertions follow with no looper draining, so handling OpenMarket must track and
        // launch synchronously within accept.
        store.accept(ItemBinding.OpenMarket)

        // The single event's params must hold only market_place mapped to the market name.
        assertEquals(listOf(mapOf("market_place" to "Market")), tracked.map { it.params })
        assertEquals("https://market.example/shop", (launched.single() as ActivityType.WebUrlType).url)
    }
}
