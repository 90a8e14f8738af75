package app.component

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the store details graph ([ComponentBuilder]) takes from its parent. */
interface ComponentDependencies {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val storeFactory: StoreFactory
}
