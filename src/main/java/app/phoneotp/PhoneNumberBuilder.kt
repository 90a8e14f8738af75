package app.phoneotp

import app.rib2.RibBuilder
import solnevik.SolneVikOtpInputDeps
import solnevik.SolneVikOtpInput
import rib.RibHost

class PhoneNumberBuilder(
    private val deps: SolneVikOtpInputDeps
) : RibBuilder() {


    /**
     * Returns the code screen of the SolneVikOtpInput graph created for this host.
     */
    override fun createRib(buildContext: RibHost) = SolneVikOtpInput
        .create(buildContext, deps).phoneOtpView()

}
