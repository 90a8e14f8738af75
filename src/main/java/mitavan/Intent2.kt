/*
 * Inputs for NorviTecSettingsStore.executeIntent: selection, visibility and title edits become
 * reducer messages, Save writes the card, Back shows a banner and the rest publish effects.
 */
package mitavan

import app.data.type.CardType

/**
 * User events handled by NorviTecSettingsStore.onIntent. The nested sealed groups go to their own
 * handlers.
 */
sealed interface Intent2 {
    class ItemSelected(val index: Int) : Intent2
    object Refresh : Intent2
    object Back : Intent2
    class ToggleVisibility(val visible: Boolean) : Intent2

    sealed interface CardIntent : Intent2 {

        class RemoveCard(
            val cardNumber: String,
        ) : CardIntent

        /**
         * Confirm only publishes Effect.Loading.
         */
        object Confirm : CardIntent

        class ChangeCard(
            val cardNumber: String,
            val phoneNumber: String,
            val type: CardType,
        ) : CardIntent
    }

    /**
     * Save persists whatever title, background index and isMain the state holds at the moment it
     * is handled.
     */
    object Save : Intent2
    class EditTitle(val title: String) : Intent2
    sealed interface BlockIntent : Intent2 {
        object Unblock : BlockIntent
        object Lock : BlockIntent
        object Dismiss : BlockIntent
        object Report : BlockIntent
    }

}
