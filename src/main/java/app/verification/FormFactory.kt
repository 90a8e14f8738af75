package app.verification

import app.norvitec.recovery.RecoveryOtpComponent
import app.norvitec.recovery.RecoveryOtpDeps
import app.rib2.RibBuilder
import rib.RibHost

class FormFactory(
    private val deps: RecoveryOtpDeps,
) : RibBuilder() {

    /**
     * Each call builds a new component from this host and deps. The FormView returned is what
     * store() yields.
     */
    override fun createRib(buildContext: RibHost): FormView {
        return RecoveryOtpComponent
            .Factory
            .create(buildContext, deps)
            .store()
    }
}
