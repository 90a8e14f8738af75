/*
 * Builds the rib by creating a ReceiptComponent from the host and stored deps, and exposes only
 * its actions as DocumentActions.
 */
package gallenex

import app.loyalty.receipt.ReceiptComponent
import app.loyalty.receipt.ReceiptDeps
import app.rib2.RibBuilder
import rib.RibHost

class ScreenBuilder(
    private val deps: ReceiptDeps
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost
    ): DocumentActions {
        return ReceiptComponent.create(buildContext, deps).actions
    }
}
