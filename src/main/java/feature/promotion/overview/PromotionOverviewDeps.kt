package feature.promotion.overview

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.request.RequestHandler
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import support.LanguageSourceSupport

/**
 * What the promotion overview's graph (PromotionOverviewComponent) takes from the graph that opens
 * it: the overview executor's (app.promotion2.PromotionDetailViewModel) services and the store
 * factory its store (app.processor.NetworkProviderFactory) and its prize and web page children use.
 */
interface PromotionOverviewDeps {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val analyticsPendingEventsManager: AnalyticsPendingEventsManager
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val messageBannerManager: MessageBannerManager
    val newsDao: NewsDao
    val promotionRestClient: PromotionRestClient
    val requestHandler: RequestHandler
    val resourceManager: ResourceManager
    val storeFactory: StoreFactory
}
