/*
 * Models the outcome of a permission request. Requested carries granted and denied lists plus the
 * code, and Pending carries only the code. Both expose that code through size() from Sized.
 */
package app.permissions2

import app.lookup.Sized

sealed interface PermissionRequestResult : Sized {

    data class Requested(
        val granted: List<PermissionType>,
        val denied: List<PermissionType>,
        val requestCode: Int,
    ) : PermissionRequestResult {
        fun isGranted(vararg permissions: PermissionType) =
            granted.containsAll(permissions.asList())

        override fun toString() =
            "Requested(granted=$granted, denied=$denied, requestCode=$requestCode)"

        override fun size(): Int = requestCode
    }

    /**
     * PermissionResultParser produces this when a callback arrives with an empty grant array.
     */
    class Pending(private val requestCode: Int) : PermissionRequestResult {
        override fun size(): Int = requestCode
    }

}
