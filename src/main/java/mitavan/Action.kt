package mitavan

import card2.CardBackgroundViewRenderer as CardBackgroundState

sealed interface Action {
    /**
     * Carries the loaded card's display data from the view model to the store.
     */
    class Loaded(
        val items: List<CardBackgroundState>,
        val selectedIndex: Int,
        val editable: Boolean,
        val removable: Boolean,
        val locked: Boolean,
        val title: String,
    ) : Action
}
