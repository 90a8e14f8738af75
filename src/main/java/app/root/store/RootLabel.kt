package app.root.store

/** One-off events of the root store. */
sealed interface RootLabel {
    data object OpenScreen : RootLabel
    data object ScreenOpened : RootLabel
    data object Logout : RootLabel
    data object ClearSession : RootLabel
}
