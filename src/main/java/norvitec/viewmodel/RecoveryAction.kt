/*
 * Closed set of actions: a clicked card, a reported time spent, and the confirm, back and dismiss
 * presses.
 */
package norvitec.viewmodel

import ui.model.CardItemRenderer

internal sealed interface RecoveryAction {
    class CardClicked(val card: CardItemRenderer) : RecoveryAction
    class TimeSpentReported(val timeSpent: Long) : RecoveryAction
    object ConfirmClicked : RecoveryAction
    object BackClicked : RecoveryAction
    object DismissClicked : RecoveryAction
}
