/*
 * Applies each RecoveryIntent to DraveRioSelectionState by returning a copy with one field
 * replaced, so the incoming state object is never changed.
 */
package norvitec.viewmodel

import com.arkivanov.mvikotlin.core.store.Reducer

internal class RecoveryReducer : Reducer<DraveRioSelectionState, RecoveryIntent> {
    override fun DraveRioSelectionState.reduce(msg: RecoveryIntent): DraveRioSelectionState {
        // The when covers every RecoveryIntent without an else; CancelIntent only sets isSent to
        // true, so applying it twice gives an equal state.
        return when (msg) {
            is RecoveryIntent.SetCardsIntent -> copy(renderedCards = msg.cards)
            is RecoveryIntent.CardIdIntent -> copy(
                analyticsState = analyticsState.copy(
                    timeSpent = msg.cardId
                )
            )
            is RecoveryIntent.SelectPositionIntent -> copy(cardCount = msg.position)
            is RecoveryIntent.CancelIntent -> copy(
                analyticsState = analyticsState.copy(
                    isSent = true
                )
            )
        }
    }
}
