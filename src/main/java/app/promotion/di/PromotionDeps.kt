package app.promotion.di

import analytics3.AnalyticsManager
import app.promotion.view.PromotionInputState
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import support.LanguageSourceSupport

/**
 * What the promotions list's graph ([PromotionBuilder]) takes from the promotions graph: the
 * list's store and its executor's services, and the input producer through which the promotions
 * router asks the list to load again.
 */
interface PromotionDeps {
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val messageBannerManager: MessageBannerManager
    val promotionRestClient: PromotionRestClient
    val resourceManager: ResourceManager
    val storeFactory: StoreFactory
    val promotionInputState: PromotionInputState
}
