package permissions

import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the camera permission screen's graph ([PermissionsComponentBuilder]) takes from its parent:
 * the store factory, the launcher of the app's settings, and the permission requester.
 */
interface PermissionsDependencies {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val permissionRequester: PermissionRequester
}
