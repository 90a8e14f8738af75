package app.di.launch

import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.permissions2.PermissionRequester2
import app.permissions2.PermissionType
import kotlinx.coroutines.flow.Flow

/**
 * The activity graph's permission requester: asks through a requester bound to the activity that
 * was created last, and hands it the platform's answers. Throws IllegalArgumentException when used
 * before the activity's onCreate or after its onDestroy.
 */
class PermissionPlugin : ActivityCallbacks, PermissionRequester {

    private var requester: PermissionRequester2? = null

    override fun createPermissionRequest(key: String, vararg types: PermissionType): CheckPermissionsResult =
        requireNotNull(requester).createPermissionRequest(key, *types)

    override fun requestPermissions(key: String, requestCode: Int, vararg types: PermissionType) =
        requireNotNull(requester).requestPermissions(key, requestCode, *types)

    override fun resolve(uri: String): Flow<*> = requireNotNull(requester).resolve(uri)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("UNCHECKED_CAST")
        requester?.onRequestPermissionsResult(grantResults, permissions as Array<String>, requestCode)
    }

    override fun onCreate(activity: ComponentActivity) {
        requester = PermissionRequester2(activity)
    }

    override fun onDestroy(activity: ComponentActivity) {
        requester = null
    }
}
