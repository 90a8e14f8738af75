package app.promotion3

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import app.request.RequestHandler
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import support.LanguageSourceSupport

/**
 * What the promotion activity's graph takes from the graph that opens it: its store's factory and
 * what its executor reads (the activity and participate calls, the image saver, the banner, the
 * language, the strings).
 */
interface PromotionActivityDeps {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val messageBannerManager: MessageBannerManager
    val promotionRestClient: PromotionRestClient
    val requestHandler: RequestHandler
    val resourceManager: ResourceManager
    val storeFactory: StoreFactory
}
