/*
 * Builds the OTP code input component for a host. The factory casts the host's model to
 * PhoneNumberInput and passes it to the creator obtained from CardCreateOtpCodeInputScope,
 * together with the host and the deps.
 */
package app.telrolio

import app.factory4.OtpVerificationContract
import app.factory4.PhoneNumberInput
import rib.RibHost

interface CardCreateOtpCodeInputComponent : Source {
    fun getOtpCodeInput(): OtpVerificationContract

    companion object ComponentFactory {
        fun create(
            buildContext: RibHost,
            cardCreateOtpCodeInputDeps: Source,
        ): CardCreateOtpCodeInputComponent {
            // An unchecked cast: a model of another type, or a null model, throws here before the
            // scope is reached.
            val phoneNumberInput = buildContext.model as PhoneNumberInput
            return CardCreateOtpCodeInputScope.get()
                .create(
                    buildContext = buildContext,
                    cardCreateOtpCodeInputDeps,
                    phoneNumberInput = phoneNumberInput
                )
        }
    }

    interface ComponentCreator {
        fun create(
            buildContext: RibHost,
            cardCreateOtpCodeInputDeps: Source,
            phoneNumberInput: PhoneNumberInput
        ): CardCreateOtpCodeInputComponent
    }
}
