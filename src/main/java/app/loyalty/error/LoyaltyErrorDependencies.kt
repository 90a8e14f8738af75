package app.loyalty.error

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.CardPreference

/**
 * What the loyalty card error sheet's graph ([LoyaltyCardErrorSheetComponent]) takes from the home
 * graph (app.di3.HomeComponent), which extends it.
 */
interface LoyaltyErrorDependencies {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val cardPreference: CardPreference
}
