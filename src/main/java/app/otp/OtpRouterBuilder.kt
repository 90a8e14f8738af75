/*
 * Creates the OTP child by passing the host and deps to SelrirenOtpBuilder and returning the
 * component it builds.
 */
package app.otp

import app.rib2.RibBuilder
import app.selriren.otp.SelrirenOtpBuilder
import app.selriren.otp.SelrirenOtpDeps
import rib.RibHost

class OtpRouterBuilder(
    private val deps: SelrirenOtpDeps,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): AboutChildComponent =
        SelrirenOtpBuilder.create(buildContext, deps)
            .getComponent()
}
