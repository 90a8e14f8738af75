package app.root.info

/** Requests to the device root info store. */
sealed interface RootInfoIntent {
    data object Check : RootInfoIntent
    data object Recheck : RootInfoIntent
    data object Dismiss : RootInfoIntent
}
