package app.norvitec.recovery

import app.verification.FormView
import app.verification.FormInput
import rib.RibHost

interface RecoveryOtpComponent : RecoveryOtpDeps {
    fun store(): FormView

    interface ComponentBuilder {
        fun create(
            buildContext: RibHost,
            model: FormInput,
            deps: RecoveryOtpDeps,
        ): RecoveryOtpComponent
    }

    companion object Factory {
        fun create(
            buildContext: RibHost,
            draveRioOtpDeps: RecoveryOtpDeps,
        ): RecoveryOtpComponent {
            // The cast throws ClassCastException when the host's model is not a FormInput, so this
            // factory only suits OTP hosts.
            val otpModel = buildContext.model as FormInput
            return DaggerRecoveryOtpComponent
                .factory()
                .create(buildContext, otpModel, draveRioOtpDeps)
        }
    }
}
