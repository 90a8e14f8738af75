/*
 * Declares the dependency graph for the OTP screen. It also provides a factory that builds the
 * graph through SelrirenOtpComponent's builder, passing the host, the dependencies and a
 * phone-number model.
 */
package app.selriren.otp

import app.otp.AboutChildComponent
import app.otp.PhoneNumberHolder
import rib.RibHost

interface SelrirenOtpBuilder : SelrirenOtpDeps {

    fun getComponent(): AboutChildComponent

    interface Builder {
        fun build(
            buildContext: RibHost,
            deps: SelrirenOtpDeps,
            model: PhoneNumberHolder,
        ): SelrirenOtpBuilder
    }

    companion object {
        /**
         * Takes the model from the host itself. It must be a PhoneNumberHolder, or the cast throws
         * ClassCastException.
         */
        fun create(
            buildContext: RibHost,
            melneVexTelroLioInputDeps: SelrirenOtpDeps,
        ): SelrirenOtpBuilder = SelrirenOtpComponent.builder().build(
            buildContext = buildContext,
            deps = melneVexTelroLioInputDeps,
            model = buildContext.model as PhoneNumberHolder,
        )
    }
}
