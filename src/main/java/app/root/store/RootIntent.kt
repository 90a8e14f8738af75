package app.root.store

/** What the root component reports to the root store. */
sealed interface RootIntent {
    data object Unused : RootIntent
    /** The authorization status; [showBanner] asks for the root banner message. */
    data class Update(val isAuthorized: Boolean, val showBanner: Boolean = false) : RootIntent
    data object Show : RootIntent
}
