/*
 * Creates the OTP input screen by passing the host and the stored dependencies to
 * ChangePhoneNumberOtpInputComponent.build and returning its router as the presenter.
 */
package app.otp2

import app.phone.otp.ChangePhoneNumberOtpInputComponent
import app.phone.otp.ChangePhoneNumberOtpInputDeps
import app.rib2.RibBuilder
import rib.RibHost

class OtpComponentBuilder(
    private val dependencies: ChangePhoneNumberOtpInputDeps,
): RibBuilder(){

    override fun createRib(buildContext: RibHost): OtpPresenter =
        ChangePhoneNumberOtpInputComponent.build(buildContext, dependencies).changePhoneNumberOtpInputRouter
}
