package app.root.info

/** What the device root info store reports back. */
sealed interface RootInfoAction {
    data object Checked : RootInfoAction
    data object Rechecked : RootInfoAction
    data object Dismissed : RootInfoAction
}
