/*
 * Builds the settings RIB by creating the menu from the injected deps, then attaching only the
 * menu items that are PluginComponent. The result is cast to SettingsView, which throws if it is
 * not one.
 */
package app.stack7

import app.base.PluginComponent
import app.rib2.RibBuilder
import melritix.NorviTecSettingsMenuDeps
import melritix.NorviTecSettingsMenu
import rib.RibHost

class SettingsBuilder(
    private val deps: NorviTecSettingsMenuDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): SettingsView {
        val menu = NorviTecSettingsMenu.create(buildContext, deps)

        return attachPlugins(menu.getDependencies(), menu.getMenuItems().filterIsInstance<PluginComponent>()) as SettingsView
    }
}
