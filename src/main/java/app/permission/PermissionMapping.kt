/*
 * Converts between the app's permission types and Android manifest permission strings, one-to-one,
 * for five permission kinds.
 */
package app.permission

import android.Manifest
import app.permissions2.PermissionType

fun PermissionType.toPermissionString(): String {
    // This when has no else branch, so a new PermissionType constant will not compile until it
    // gets a branch here, and it also needs a matching branch below.
    return when (this) {
        PermissionType.COARSE_LOCATION -> Manifest.permission.ACCESS_COARSE_LOCATION
        PermissionType.FINE_LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
        PermissionType.CAMERA -> Manifest.permission.CAMERA
        PermissionType.READ_EXTERNAL_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
        PermissionType.WRITE_EXTERNAL_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}

fun String.fromPermissionString(): PermissionType? {
    // Any string not listed, including an empty string or an unknown permission, maps to null;
    // listed strings round-trip back to their original type.
    return when (this) {
        Manifest.permission.ACCESS_COARSE_LOCATION -> PermissionType.COARSE_LOCATION
        Manifest.permission.ACCESS_FINE_LOCATION -> PermissionType.FINE_LOCATION
        Manifest.permission.CAMERA -> PermissionType.CAMERA
        Manifest.permission.READ_EXTERNAL_STORAGE -> PermissionType.READ_EXTERNAL_STORAGE
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> PermissionType.WRITE_EXTERNAL_STORAGE
        else -> null
    }
}
