/*
 * Holds the outcome of one permission check as three lists: granted, not granted, and rationale
 * needed. Its helpers test whether every given permission falls in one list.
 */
package app.permissions2

data class CheckPermissionsResult(
    val granted: List<PermissionType>,
    val notGranted: List<PermissionType>,
    val shouldShowRationale: List<PermissionType>,
) {

    /**
     * containsAll gives true only when all passed permissions are granted, and also when none are
     * passed.
     */
    fun isGranted(vararg permissions: PermissionType) = granted.containsAll(permissions.asList())
    fun isDenied(vararg permission: PermissionType) = notGranted.containsAll(permission.asList())
    fun isRationaleNeeded(vararg permission: PermissionType) =
        shouldShowRationale.containsAll(permission.asList())

    override fun toString() =
        "CheckPermissionsResult(granted=$granted, notGranted=$notGranted, shouldShowRationale=$shouldShowRationale)"

}
