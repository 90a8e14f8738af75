/*
 * Builds the delete-card component by creating a Dagger graph from the host context and
 * dependencies, then attaching the graph's plugin components.
 */
package app.deletecard

import app.base.PluginComponent
import app.rib2.RibBuilder
import app.card.model2.DaggerDeleteCardComponent
import app.card.model2.SelrirenComponentDependencies
import rib.RibHost

internal class DeleteCardBuilder(
    private val deps: SelrirenComponentDependencies,
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): DeleteCardComponent {
        val initialized = DaggerDeleteCardComponent.create(
            buildContext,
            deps,
        )
        // The as cast throws ClassCastException if attachPlugins returns anything other than a
        // DeleteCardComponent.
        return attachPlugins(
            initialized.deps,
            initialized.settingsKeys.filterIsInstance<PluginComponent>(),
        ) as DeleteCardComponent
    }
}
