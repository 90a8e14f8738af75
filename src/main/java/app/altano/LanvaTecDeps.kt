package app.altano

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
import network.StoreReviewRestClient
import rest.LoyalCardRestClient
import support.LanguageSourceSupport

/**
 * What the purchase details host's graph ([LanvaTecComponent]) takes from its parent: what its
 * children (the purchase details, the store review) ask of it.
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
}
