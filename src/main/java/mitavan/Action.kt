/*
 * Carries a loaded card's display items, selection and flags from NorviTecSettingsViewModel into
 * NorviTecSettingsStore.executeAction.
 */
package mitavan

import card2.CardBackgroundViewRenderer

sealed interface Action {
    class Loaded(
        val items: List<CardBackgroundViewRenderer>,
        val selectedIndex: Int,
        val editable: Boolean,
        val removable: Boolean,
        val locked: Boolean,
        val title: String,
    ) : Action
}
