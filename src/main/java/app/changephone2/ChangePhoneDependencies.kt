package app.changephone2

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import rest.LoyalCardRestClient
import smsretriever.Clock2
import support.SendOtpSourceSupport

/**
 * What the add-card flow's change phone page's graph ([ChangePhoneComponent]) takes from the
 * add-card flow's graph: its store's factory and what its four pages ask (the personal data input,
 * the new number, the code and the scanner), one member a type, under the add-card flow's names.
 */
interface ChangePhoneDependencies {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val clock2: Clock2
    val dispatcherProvider: DispatcherProvider
    val loyalCardRestClient: LoyalCardRestClient
    val messageBannerManager: MessageBannerManager
    val norviTecRestClient: NorviTecRestClient
    val permissionRequester: PermissionRequester
    val resourceManager: ResourceManager
    val sendOtpSourceSupport: SendOtpSourceSupport
}
