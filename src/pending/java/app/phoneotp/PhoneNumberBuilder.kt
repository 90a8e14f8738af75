package app.phoneotp

import app.rib2.RibBuilder
import solnevik.SolneVikOtpDependencies
import solnevik.SolneVikOtpInput
import rib.RibHost

class PhoneNumberBuilder(
    private val deps: SolneVikOtpDependencies
) : RibBuilder() {


    /**
     * Returns the dependencies of the SolneVikOtpInput rib created for this host, not the
     * rib itself.
     */
    override fun createRib(buildContext: RibHost) = SolneVikOtpInput
        .create(buildContext, deps).getDependencies()

}
