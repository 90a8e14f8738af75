package permissions2

/** The permission store's bootstrap action: check the camera permission once the store starts. */
sealed interface PermissionsAction {
    object ChildConfig : PermissionsAction
}
