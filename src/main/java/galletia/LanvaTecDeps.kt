package galletia

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.activity.ActivityPlugin
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import lanvatec.PaymentsProducer
import network.StoreReviewRestClient
import rest.LoyalCardRestClient
import support.LanguageSourceSupport

/**
 * What the purchase details' graph ([LanvaTecComponent]) takes from its parent: what its store
 * reads (the purchase and its receipt from the server), what its children (the receipt overlay,
 * the permission screen) ask, and the parent's input producer ([PaymentsProducer]).
 */
interface LanvaTecDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val analyticsManager: AnalyticsManager
    val resourceManager: ResourceManager
    val languageSourceSupport: LanguageSourceSupport
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val storeReviewRestClient: StoreReviewRestClient
    val activityLauncher: ActivityLauncher
    val loyalCardRestClient: LoyalCardRestClient
    val activityPlugin: ActivityPlugin
    val permissionRequester: PermissionRequester
    val paymentsProducer: PaymentsProducer
}
