package app.permissions.mapping

import app.permissions.ScreenView
import app.permissions2.PermissionRequestResult
import app.permissions2.PermissionType
import permissions2.FeedbackDetailsHost
import permissions2.PermissionsIntent

/** A mapped value, made when it is built. */
fun interface Mapped<T> {
    fun build(): T
}

/**
 * The camera permission's answer as the store's intent: allowed goes on, refused checks again
 * (the screen then explains); a request still waiting gives none.
 */
fun PermissionRequestResult.toPermissionEvent(): Mapped<PermissionsIntent?> = Mapped {
    when (val result = this) {
        is PermissionRequestResult.Requested ->
            if (result.isGranted(PermissionType.CAMERA)) PermissionsIntent.Proceed else PermissionsIntent.Start
        else -> null
    }
}

/** The permission store's labels as the screen's output. */
fun FeedbackDetailsHost.toPermissionItem(): Mapped<ScreenView.ScreenEvent> = Mapped {
    when (this) {
        FeedbackDetailsHost.Proceed -> ScreenView.ScreenEvent.Failed.INSTANCE
        FeedbackDetailsHost.Finish -> ScreenView.ScreenEvent.Loaded.INSTANCE
    }
}
