/*
 * Outcomes the add-card executor publishes; being sealed, they can be matched exhaustively, and
 * only PhoneNumberSet carries a value.
 */
package app.selriren.addcard3

import state.StateHolder

sealed interface AddCardResult : StateHolder {

    object Idle : AddCardResult
    object Loading : AddCardResult
    object Success : AddCardResult
    object Failure : AddCardResult
    class PhoneNumberSet(val phoneNumber: String) : AddCardResult
    object Closed : AddCardResult
}
