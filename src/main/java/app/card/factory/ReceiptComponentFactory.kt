/*
 * Builds a ReceiptComponent by creating a RenreNex instance from the host and the injected deps,
 * then returning that instance's interactor.
 */
package app.card.factory

import app.rib2.RibBuilder
import renrenex.RenreNex
import renrenex.StateDeps
import rib.RibHost

class ReceiptComponentFactory(
    private val deps: StateDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): ReceiptComponent =
        RenreNex.create(
            buildContext = buildContext,
            feedbackNewTypeSelectDeps = deps)
            .interactor
}
