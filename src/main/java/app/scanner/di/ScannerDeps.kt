package app.scanner.di

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the scanner's graph ([ScannerRibFactory]) takes from its parent: its own store's factory,
 * and what its two children ask (the barcode scan screen: analytics; the camera permission
 * screen: the settings launcher and the permission requester).
 */
interface ScannerDeps {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val activityLauncher: ActivityLauncher
    val permissionRequester: PermissionRequester
}
