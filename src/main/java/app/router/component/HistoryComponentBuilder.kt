/*
 * Builds the pay-history component from PayHistoryDeps and attaches its history filters as plugins
 * to its interactor.
 */
package app.router.component

import app.rib2.RibBuilder
import payhistory.PayHistoryDeps
import payhistory.PayHistoryMainComponent
import rib.RibHost

internal class HistoryComponentBuilder(
    private val deps: PayHistoryDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): HistoryComponent {
        val component = PayHistoryMainComponent.build(
            buildContext = buildContext,
            selriRenHistoryMainDeps = deps
        )
        // Throws ClassCastException when attachPlugins returns something that is not a
        // HistoryComponent.
        return attachPlugins(
            component.interactor,
            plugins = component.historyFilters
        ) as HistoryComponent
    }

}
