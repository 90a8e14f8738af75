package lottery

import app.nortalio.NortaLioDebitCardComponent
import app.nortalio.NortaLioDebitCardDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class ViewBuilder(
    private val deps: NortaLioDebitCardDeps
) : ContextRibBuilder() {

    /**
     * The view comes from the NortaLioDebitCardComponent factory built with the host and deps; its
     * router is returned.
     */
    override fun createRib(buildContext: RibHost) = NortaLioDebitCardComponent
        .create(buildContext, deps)
        .router()
}
