package app.stack7

import app.rib2.RibBuilder
import cardsettingsdeps.NorviTecSettingsDependencies
import melritix.NorviTecSettingsMenu
import rib.RibHost

internal class SettingsBuilder(
    private val deps: NorviTecSettingsDependencies
) : RibBuilder() {

    /**
     * The returned view comes from attachPlugins over the menu's dependencies and items.
     */
    override fun createRib(buildContext: RibHost): SettingsView {
        val menu = NorviTecSettingsMenu.build(buildContext, deps)

        return attachPlugins(menu.dependencies, menu.menuItems)
    }
}
