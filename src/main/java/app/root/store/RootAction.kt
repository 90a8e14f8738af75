package app.root.store

/** Actions of the root store's bootstrapper. */
sealed interface RootAction {
    data object Refresh : RootAction
}
