/*
 * Defines the store's one-off outputs: a phone change request for a card, or a dismissal.
 */
package app.loyalty.enrol

import state.StateHolder

sealed interface ChangePhoneNumberOtpLabel : StateHolder {
    class ChangePhoneNumberRequest(val cardNumber: String, val phoneNumber: String): ChangePhoneNumberOtpLabel
    object ChangePhoneNumberOtpDismissed: ChangePhoneNumberOtpLabel
}
