package app.promotion

import analytics3.AnalyticsManager
import app.card4.NewsDao
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.VoucherRestClient
import support.LanguageSourceSupport

/**
 * What the voucher overview's graph (promotion5.PromotionDetailsOverviewComponent) takes from the
 * graph that opens it: its store's factory and what its executor reads (the voucher's details
 * call, the saved cards, the banner, the links it opens).
 */
interface PromotionDetailsOverviewDeps {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val newsDao: NewsDao
    val messageBannerManager: MessageBannerManager
    val voucherRestClient: VoucherRestClient
    val resourceManager: ResourceManager
    val storeFactory: StoreFactory
}
