package voucher

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import network.VoucherRestClient

/**
 * What the check voucher graph (voucher3.VoucherComponent) takes from the graph that opens it:
 * the stores' factory, and what its children read through it (the code input checks the code on
 * the server and shows a failure in the banner; the scanner asks for the camera permission).
 */
interface VoucherDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val analyticsManager: AnalyticsManager
    val voucherRestClient: VoucherRestClient
    val activityLauncher: ActivityLauncher
    val permissionRequester: PermissionRequester
}
