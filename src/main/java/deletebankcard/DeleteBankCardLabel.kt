/*
 * One-shot outputs: dismissal, or a confirmed deletion carrying the card number.
 */
package deletebankcard

import state.StateHolder

sealed interface DeleteBankCardLabel : StateHolder {
    object Dismiss : DeleteBankCardLabel
    class ConfirmDelete(val cardNumber: String) : DeleteBankCardLabel
}
