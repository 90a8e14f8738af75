/*
 * Carries the card list from the executor to the reducer.
 */
package app.loyaltycard.history

import norvitec.NorviTecViewRenderer

sealed interface NorviTecHistoryChangeMessage {
    class CardsUpdated(val cards: List<NorviTecViewRenderer>) : NorviTecHistoryChangeMessage
}
