package app.component

/** What the logout store reports: the dialog was dismissed, or the logout request has ended. */
sealed interface StoresIntent {
    object Dismiss : StoresIntent

    object LogoutCompleted : StoresIntent
}
