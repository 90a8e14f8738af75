/*
 * Builds the OTP code input presenter by creating the input component from the host and the stored
 * dependencies, returning its inputState.
 */
package auth.otp

import app.rib2.RibBuilder
import auth.otp.input.AuthOtpCodeInputComponent
import auth.otp.input.AuthOtpCodeInputDeps
import rib.RibHost

class OtpCodeInputBuilder(
    private val authOtpCodeInputDeps: AuthOtpCodeInputDeps,
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost,
    ): OtpPresenter {
        return AuthOtpCodeInputComponent.create(buildContext, authOtpCodeInputDeps).inputState
    }
}
