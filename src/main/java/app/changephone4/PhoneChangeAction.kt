/*
 * Either no change, or a change with the card number and the new and old phone numbers.
 */
package app.changephone4

import state.StateHolder

sealed interface PhoneChangeAction : StateHolder {

    object Unchanged : PhoneChangeAction

    class Change(val cardNumber: String, val newPhoneNumber: String, val oldPhoneNumber: String) : PhoneChangeAction
}
