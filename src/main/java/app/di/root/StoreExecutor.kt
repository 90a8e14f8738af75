package app.di.root

import analytics3.AnalyticsManager
import android.location.LocationManager
import api.StoresRestClient
import app.di.factories2.RequestExecutor
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider

/**
 * What the stores flow's graph ([RootComponent]) takes from its parent: what its stores main
 * screen and region selection take, and its input ([RequestExecutor], which the parent's store
 * feeds).
 */
interface StoreExecutor {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val locationManager: LocationManager
    val messageBannerManager: MessageBannerManager
    val permissionRequester: PermissionRequester
    val requestExecutor: RequestExecutor
    val resourceManager: ResourceManager
    val storeFactory: StoreFactory
    val storesRestClient: StoresRestClient
}
