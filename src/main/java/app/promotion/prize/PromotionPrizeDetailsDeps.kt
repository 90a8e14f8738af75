package app.promotion.prize

import analytics3.AnalyticsManager
import app.card4.NewsDao
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import support.LanguageSourceSupport

/**
 * What the prize details' graph takes from the graph that opens it: its store's factory and what
 * its executor reads (the prize and details calls, the saved cards, the banner, the language).
 */
interface PromotionPrizeDetailsDeps {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val messageBannerManager: MessageBannerManager
    val newsDao: NewsDao
    val promotionRestClient: PromotionRestClient
    val resourceManager: ResourceManager
    val storeFactory: StoreFactory
}
