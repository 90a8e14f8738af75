package permissions2

/** What the permission executor tells its reducer ([PermissionsReducer]). */
sealed interface PermissionsMessage {
    object PermissionRequested : PermissionsMessage
    object ShowDescription : PermissionsMessage
}
