package app.welcome

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the welcome screen's graph (WelcomeComponent) takes from the home graph (app.di3.HomeComponent), which extends it:
 * the store factory and the analytics its executor tracks and keeps pending.
 */
interface RouterDeps {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val analyticsPendingEventsManager: AnalyticsPendingEventsManager
}
