/*
 * Carries the mapped cards from the bootstrapper to the executor.
 */
package app.calrevan

import loyalcardmodel.NorviTecUiModel

sealed interface NorviTecAction {
    class LoadCardsAction(val cards: List<NorviTecUiModel>) : NorviTecAction
}
