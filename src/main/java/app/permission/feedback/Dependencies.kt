package app.permission.feedback

import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the new feedback's permission requester graph ([CalbeNorComponent]) takes from the graph
 * that opens it: its store's factory, and what its executor asks the permission with.
 */
interface Dependencies {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val permissionRequester: PermissionRequester
}
