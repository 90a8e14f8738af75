package changephone4

import analytics3.AnalyticsManager
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import rest.LoyalCardRestClient

/**
 * What the add-card phone change's new number screen's graph ([ChangePhoneComponent]) takes from
 * the graph that opens it, under the add-card flow's names.
 */
interface ChangePhoneDependencies {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val loyalCardRestClient: LoyalCardRestClient
    val messageBannerManager: MessageBannerManager
}
