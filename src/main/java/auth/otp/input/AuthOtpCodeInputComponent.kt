/*
 * Dagger component for the OTP code input screen. It is built from the host, its deps and a phone
 * number key, and exposes the `OtpPresenter` as `inputState`.
 */
package auth.otp.input

import auth.otp.OtpPhoneNumberKey
import auth.otp.OtpPresenter
import rib.RibHost

interface AuthOtpCodeInputComponent : AuthOtpCodeInputDeps {

    val inputState: OtpPresenter

    companion object {

        // The phone number key is taken from the nav key of the build context.
        fun create(
            buildContext: RibHost,
            authOtpCodeInputDeps: AuthOtpCodeInputDeps,
        ): AuthOtpCodeInputComponent {
            // `buildContext.model` must be an `OtpPhoneNumberKey`, otherwise the cast throws
            // `ClassCastException`.
            return DaggerAuthOtpCodeInputComponent.factory().create(
                buildContext,
                authOtpCodeInputDeps,
                buildContext.model as OtpPhoneNumberKey,
            )
        }
    }

    /**
     * Dagger implements this factory. The companion's `create` passes host, deps and key in this
     * order.
     */
    interface Factory {

        fun create(
            buildContext: RibHost,
            deps: AuthOtpCodeInputDeps,
            phoneNumber: OtpPhoneNumberKey,
        ): AuthOtpCodeInputComponent
    }
}
