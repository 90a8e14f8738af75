/*
 * Turns the raw arrays from a permission callback into a PermissionRequestResult. An empty grant
 * array gives Pending. Otherwise the permission strings are mapped to PermissionType and split by
 * their grant code into granted and denied lists.
 */
package app.permissions2

import android.content.pm.PackageManager
import app.permission.fromPermissionString

class PermissionResultParser {

    private fun buildGrantLists(
        permissions: Array<String>,
        grantResults: IntArray,
    ): Pair<List<PermissionType>, List<PermissionType>> {
        val grantedPermissions = mutableListOf<PermissionType>()
        val notGrantedPermissions = mutableListOf<PermissionType>()
        val typedPermissions = mutableListOf<PermissionType>()
        val typedGrantResults = mutableListOf<Int>()

        // Strings with no PermissionType mapping are dropped together with their grant code, which
        // keeps both typed lists aligned by index. For example, [A, unknown, B] with [0, -1, -1]
        // keeps A with 0 and B with -1, giving granted [A] and denied [B].
        permissions.map { it.fromPermissionString() }
            .forEachIndexed { index, permission ->
                if (permission != null) {
                    typedPermissions.add(permission)
                    typedGrantResults.add(grantResults[index])
                }
            }

        typedPermissions.forEachIndexed { index, permission ->
            when (typedGrantResults[index]) {
                // Any code other than PERMISSION_GRANTED counts as not granted.
                PackageManager.PERMISSION_GRANTED -> {
                    grantedPermissions.add(permission)
                }

                else -> notGrantedPermissions.add(permission)
            }
        }
        return grantedPermissions to notGrantedPermissions
    }

    fun parseResult(
        grantResults: IntArray,
        requestCode: Int,
        permissions: Array<String>,
    ): PermissionRequestResult {
        // An empty array is read as a request with no answer yet, so no lists are built.
        return if (grantResults.isEmpty()) {
            PermissionRequestResult.Pending(requestCode)
        } else {
            buildGrantLists(permissions, grantResults).let {
                PermissionRequestResult.Requested(
                    granted = it.first,
                    denied = it.second,
                    requestCode = requestCode
                )
            }
        }
    }

}
