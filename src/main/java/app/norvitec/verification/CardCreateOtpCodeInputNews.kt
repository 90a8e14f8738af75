/*
 * The events the store publishes: a resend click and an entered phone number.
 */
package app.norvitec.verification

import state.StateHolder

sealed interface CardCreateOtpCodeInputNews : StateHolder {

    object ResendClick : CardCreateOtpCodeInputNews

    class PhoneNumberEntered(val phoneNumber: String) : CardCreateOtpCodeInputNews
}
