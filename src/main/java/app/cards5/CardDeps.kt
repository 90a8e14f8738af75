package app.cards5

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import app.card4.NewsDao
import app.card4.SyncRepository
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the add-card sheet's graph ([CardComponent]) takes from the home graph
 * (app.di3.HomeComponent), which extends it: the stored bank cards and loyalty cards it counts
 * against their limits.
 */
interface CardDeps {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val analyticsPendingEventsManager: AnalyticsPendingEventsManager
    val bankCardEntityDao: SyncRepository
    val norviTecEntityDao: NewsDao
}
