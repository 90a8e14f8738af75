package app.card.state

/** What the loyalty history list's store does on its own: the first load of the card's history when it starts. */
sealed interface AltaNoListAction {
    object ChildFragmentNavigator : AltaNoListAction
}
