package app.loyalty.receipt

import app.activity.ActivityPlugin
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import gallenex.PaymentsRouterFactory
import rest.LoyalCardRestClient
import support.LanguageSourceSupport

/**
 * What the purchase receipt overlay's graph ([ReceiptComponent]) takes from its parent: what its
 * store and executor read (the receipt's PDF from the server, saved through the activity) and the
 * input producer of its connector ([PaymentsRouterFactory]).
 */
interface ReceiptDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val activityLauncher: ActivityLauncher
    val loyalCardRestClient: LoyalCardRestClient
    val activityPlugin: ActivityPlugin
    val messageBannerManager: MessageBannerManager
    val permissionRequester: PermissionRequester
    val resourceManager: ResourceManager
    val languageSourceSupport: LanguageSourceSupport
    val paymentsRouterFactory: PaymentsRouterFactory
}
