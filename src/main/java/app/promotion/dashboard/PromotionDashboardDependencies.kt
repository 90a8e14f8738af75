package app.promotion.dashboard

import analytics3.AnalyticsManager
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import support.LanguageSourceSupport

/**
 * What the promotion dashboard's graph (PromotionDashboardBuilder) takes from the home graph (app.di3.HomeComponent), which extends it.
 */
interface PromotionDashboardDependencies {
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val promotionRestClient: PromotionRestClient
    val languageSourceSupport: LanguageSourceSupport
    val storeFactory: StoreFactory
}
