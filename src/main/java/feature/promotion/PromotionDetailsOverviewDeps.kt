package feature.promotion

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import app.request.RequestHandler
import app.review.ReviewHost
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import support.AppReviewSupport

/**
 * What the lottery game's graph ([PromotionDetailsOverviewComponent]) takes from the graph that
 * opens it: its store's factory, what its executor reads (the lottery calls, the banner, the
 * prize's badge, the terms link, the store review) and what its prize modal's graph takes.
 */
interface PromotionDetailsOverviewDeps {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val appReviewSupport: AppReviewSupport
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val promotionRestClient: PromotionRestClient
    val requestHandler: RequestHandler
    val resourceManager: ResourceManager
    val reviewManager: ReviewHost
    val storeFactory: StoreFactory
}
