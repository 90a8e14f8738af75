/*
 * Defines the inputs a recovery store accepts: a card id, a selected position, a card list, or
 * cancel.
 */
package norvitec.viewmodel

import ui.model.CardItemRenderer

internal sealed interface RecoveryIntent {
    class CardIdIntent(val cardId: Long) : RecoveryIntent
    class SelectPositionIntent(val position: Int) : RecoveryIntent
    class SetCardsIntent(val cards: List<CardItemRenderer>) : RecoveryIntent
    object CancelIntent : RecoveryIntent
}
