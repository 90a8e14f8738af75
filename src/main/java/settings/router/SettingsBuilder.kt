/*
 * Builds the settings component by creating its DI graph from the given dependencies, then
 * attaching every available option that is a PluginComponent to the graph's interactor.
 */
package settings.router

import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import rib.RibHost
import settings.component.SettingsDependencies
import settings.component.SettingsComponent as SettingsDiComponent

class SettingsBuilder(private val dependencies: SettingsDependencies) :
    ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): SettingsComponent {
        val rib =
            SettingsDiComponent.createComponent(buildContext, dependencies)
        // The result of attachPlugins is cast to SettingsComponent, and any other type fails here
        // with ClassCastException.
        return attachPlugins(
            rib.interactor,
            rib.availableOptions.filterIsInstance<PluginComponent>()
        ) as SettingsComponent
    }
}
