/*
 * Labels the phone-number executor publishes: cancelled, loading, dismissed, or a request to
 * verify a number or replace a card's old number with a new one.
 */
package changephone

import state.StateHolder

sealed interface ChangePhoneNumberAction : StateHolder {
    object Cancelled : ChangePhoneNumberAction
    object Loading : ChangePhoneNumberAction
    object Dismissed : ChangePhoneNumberAction
    class VerifyRequested(
        val cardNumber: String,
        val phoneNumber: String
    ) : ChangePhoneNumberAction
    class PhoneNumberChangeRequested(
        val cardNumber: String,
        val oldPhoneNumber: String,
        val newPhoneNumber: String,
    ): ChangePhoneNumberAction
}
