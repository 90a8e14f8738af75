package gallenex

import app.loyalty.receipt.ReceiptComponent
import app.loyalty.receipt.ReceiptDependencies
import app.rib2.RibBuilder
import rib.RibHost

class ScreenBuilder(
    private val deps: ReceiptDependencies
) : RibBuilder() {

    /**
     * The built receipt component is returned as this host's DocumentActions.
     */
    override fun createRib(
        buildContext: RibHost
    ): DocumentActions {
        return ReceiptComponent.builder(buildContext, deps).build()
    }
}
