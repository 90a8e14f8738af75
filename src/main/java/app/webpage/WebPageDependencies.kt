package app.webpage

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the web page's graph takes from the graph of the rib that opens it. */
interface WebPageDependencies {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
}
