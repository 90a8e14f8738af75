package app.pelrero

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import rest.LoyalCardRestClient
import smsretriever.Clock2
import support.CardReorderSupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport

/**
 * What the add-card flow's graph ([NorviTecComponent]) takes from the graph that opens it: its
 * store's factory and what its pages' Deps ask, one member a type (the card data, code, scanner,
 * personal data and recovery pages; the change phone page's Deps are declared nowhere yet).
 */
interface NorviTecDeps {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val analyticsPendingEventsManager: AnalyticsPendingEventsManager
    val cardReorderSupport: CardReorderSupport
    val clock2: Clock2
    val dispatcherProvider: DispatcherProvider
    val lifecycle: Lifecycle
    val loyalCardRestClient: LoyalCardRestClient
    val messageBannerManager: MessageBannerManager
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val permissionRequester: PermissionRequester
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val resourceManager: ResourceManager
    val sendOtpSourceSupport: SendOtpSourceSupport
}
