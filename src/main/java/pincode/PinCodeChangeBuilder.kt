package pincode

import app.rib2.ContextRibBuilder
import rib.RibHost

/** Builds the PIN change screen ([PinCodeChangeView]) over a new graph of its own. */
class PinCodeChangeBuilder(
    private val deps: PinCodeChangeDeps,
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): PinCodeChangeView =
        PinCodeChangeComponent.create(buildContext, deps).node
}
