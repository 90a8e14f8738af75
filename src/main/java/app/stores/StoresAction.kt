package app.stores

/** What the stores main store starts with. */
sealed interface StoresAction {
    object Init : StoresAction
}
