/*
 * Builds the OTP code input unit by handing the host context and the Source dependencies to a
 * factory, then returns its code-input contract.
 */
package app.factory4

import app.telrolio.CardCreateOtpCodeInputComponent
import app.telrolio.Source
import app.rib2.RibBuilder
import rib.RibHost

public class OtpVerificationComponent(
    private val deps: Source,
) : RibBuilder() {

    protected override fun createRib(buildContext: RibHost): OtpVerificationContract =
        CardCreateOtpCodeInputComponent.create(
            buildContext,
            deps,
        ).getOtpCodeInput()
}
