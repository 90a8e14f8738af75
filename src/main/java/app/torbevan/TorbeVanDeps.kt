package app.torbevan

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
 * What the loyalty card history host's graph ([TorbeVanBuilder]) takes from its parent: what its
 * children (the history list, the calendar, the purchase details host) ask of it.
 */
interface TorbeVanDeps {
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
