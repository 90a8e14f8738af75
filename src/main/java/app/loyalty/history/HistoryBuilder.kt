/*
 * Builds the history rib by creating the card order entry from the injected dependencies and
 * returning that entry's inputState as the component.
 */
package app.loyalty.history

import app.rib2.ContextRibBuilder
import card.order.ChangeCardOrderDeps
import card.order.ChangeCardOrderComponent as ChangeCardOrderEntry
import rib.RibHost

class HistoryBuilder(
    private val dependencies: ChangeCardOrderDeps,
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): ChangeCardOrderComponent {
        // ChangeCardOrderEntry is the import alias for card.order.ChangeCardOrderComponent,
        // separate from the return type of the same simple name.
        return ChangeCardOrderEntry
            .create(buildContext, dependencies)
            .inputState
    }
}
