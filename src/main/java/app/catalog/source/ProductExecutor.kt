/*
 * Handles the OpenMarket intent. It first tracks a MarketPlaceRoute with the current market name,
 * then launches the current URL as a web page.
 */
package app.catalog.source

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.route.MarketPlaceRoute
import executor.BaseExecutor

class ProductExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
) : BaseExecutor<ItemBinding, Nothing, MarketLink, Nothing, Nothing>() {
    override fun executeIntent(intent: ItemBinding, getState: () -> MarketLink) {
        when (intent) {
            is ItemBinding.OpenMarket -> {
                // Both values are read through getState at the moment the intent runs, not from a
                // copy kept by the executor.
                analyticsManager.track(MarketPlaceRoute(getState().marketName))
                activityStarter.launch(ActivityType.WebUrlType(getState().url))
            }
        }
    }
}
