package app.bralaro.component

import analytics3.AnalyticsManager
import android.location.LocationManager
import api.StoresRestClient
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import app.storelocator.SearchEffects
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider

/**
 * What the stores main screen's graph ([BralaRoComponent]) takes from its parent: what its store
 * reads and what its stores list and store details take; the stores list's input, which the
 * parent's store also feeds.
 */
interface BralaRoDependencies {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val locationManager: LocationManager
    val messageBannerManager: MessageBannerManager
    val permissionRequester: PermissionRequester
    val resourceManager: ResourceManager
    val searchEffects: SearchEffects
    val storeFactory: StoreFactory
    val storesRestClient: StoresRestClient
}
