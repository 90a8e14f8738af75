package permissions2

/** What the camera permission screen asks of its store. */
sealed interface PermissionsIntent {
    /** The screen shows: go on when the camera is allowed, else explain or ask. */
    object Start : PermissionsIntent
    object Close : PermissionsIntent
    /** Ask again, or open the app's settings once the system no longer asks. */
    object Request : PermissionsIntent
    object Proceed : PermissionsIntent
}
