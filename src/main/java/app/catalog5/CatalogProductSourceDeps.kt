package app.catalog5

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the market page's graph ([CatalogProductSourceBuilder]) takes from its parent graph. */
interface CatalogProductSourceDeps {
    fun activityLauncher(): ActivityLauncher

    fun analyticsManager(): AnalyticsManager

    fun storeFactory(): StoreFactory
}
