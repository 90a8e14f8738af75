/*
 * The single bootstrapper action, carrying the loaded card list.
 */
package app.loyaltycard.history

import norvitec.NorviTecViewRenderer

sealed interface NorviTecHistoryChangeAction {
    class CardsLoaded(val cards: List<NorviTecViewRenderer>) : NorviTecHistoryChangeAction
}
