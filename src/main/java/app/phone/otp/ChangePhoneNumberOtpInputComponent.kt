/*
 * Declares the OTP input component for a phone number change, exposing an OtpPresenter router. Its
 * build method creates it through ChangePhoneNumberOtpInputComponentFactory, taking the pending
 * PhoneChangeRequest from the host's model.
 */
package app.phone.otp

import app.otp2.OtpPresenter
import app.otp2.PhoneChangeRequest
import rib.RibHost

interface ChangePhoneNumberOtpInputComponent : ChangePhoneNumberOtpInputDeps {

    interface Factory {

        fun create(
            buildContext: RibHost,
            changePhoneNumberOtpInputDeps: ChangePhoneNumberOtpInputDeps,
            phoneChangeRequest: PhoneChangeRequest
        ): ChangePhoneNumberOtpInputComponent
    }

    val changePhoneNumberOtpInputRouter: OtpPresenter

    companion object {

        fun build(
            buildContext: RibHost,
            changePhoneNumberOtpInputDeps: ChangePhoneNumberOtpInputDeps
        ): ChangePhoneNumberOtpInputComponent {
            // The host's model must be a PhoneChangeRequest. If it is not, the cast throws
            // ClassCastException before the component exists.
            return ChangePhoneNumberOtpInputComponentFactory.factory()
                .create(
                    buildContext,
                    changePhoneNumberOtpInputDeps,
                    buildContext.model as PhoneChangeRequest
                )
        }
    }
}
