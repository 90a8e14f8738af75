/*
 * Builds the OTP rib by creating the component from the host and deps, and returns that
 * component's inputState as the contract.
 */
package app.otp3

import app.rib2.RibBuilder
import norvitec.otp2.AddNorviTecOtpComponent
import norvitec.otp2.AddNorviTecOtpDeps
import rib.RibHost

class OtpComponent(private val deps: AddNorviTecOtpDeps) : RibBuilder() {
    override fun createRib(buildContext: RibHost): OtpContract {
        return AddNorviTecOtpComponent.create(buildContext, deps).inputState
    }
}
