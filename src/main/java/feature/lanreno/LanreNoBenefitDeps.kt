package feature.lanreno

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the prize modal's graph takes from the graph of the rib that opens it. */
interface LanreNoBenefitDeps {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
}
