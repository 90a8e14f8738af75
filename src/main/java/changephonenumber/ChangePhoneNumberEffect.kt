/*
 * Defines the one-time effects the phone-number change store publishes, one for each intent;
 * Submitted carries the card number and both phone numbers exactly as the submit request gave
 * them.
 */
package changephonenumber

import state.StateHolder

sealed interface ChangePhoneNumberEffect : StateHolder {
    /** Emitted on [ChangePhoneNumberIntent.Dismiss] */
    object Dismissed : ChangePhoneNumberEffect

    /** Emitted on [ChangePhoneNumberIntent.Submit] */
    class Submitted(
        val cardNumber: String,
        val newPhoneNumber: String,
        val oldPhoneNumber: String
    ) : ChangePhoneNumberEffect

    /** Emitted on [ChangePhoneNumberIntent.Confirm] */
    object Confirmed : ChangePhoneNumberEffect
}
