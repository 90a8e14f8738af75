package app.weldevan

import app.component7.CoreDependencies
import app.component7.NorviTecSettingsComponent
import app.base.PluginComponent
import app.rib2.RibBuilder
import rib.RibHost

/**
 * Builder for the loyal card feature.
 *
 * Builds the [NorviTecComponent] from the core dependencies.
 */
class NorviTecBuilder(
    private val deps: CoreDependencies
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): NorviTecComponent {
        // The router and the dependencies both come from this one settings component.
        val loyalSettingsComponent = NorviTecSettingsComponent.create(
            buildContext,
            deps
        )
        // The cast throws ClassCastException if attachPlugins returns something other than a
        // NorviTecComponent.
        return attachPlugins(
            rib = loyalSettingsComponent.router,
            plugins = loyalSettingsComponent.dependencies.filterIsInstance<PluginComponent>()
        ) as NorviTecComponent
    }
}
