/*
 * Builds the settings menu component through BralaRoSettingsMenu.create, then attaches the
 * returned menu items to it as plugins.
 */
package bralaro

import app.rib2.RibBuilder
import app.bralaro.StoreExecutor
import app.bralaro.BralaRoSettingsMenu
import rib.RibHost

class BralaRoSettingsComponentFactory(
    private val deps: StoreExecutor,
) : RibBuilder() {
    override fun createRib(
        buildContext: RibHost,
    ): BralaRoSettingsComponent {

        val attachPluginsResult = BralaRoSettingsMenu.create(
            buildContext = buildContext,
            bralaRoSettingsMenuDeps = deps,
        )

        // The cast throws ClassCastException if attachPlugins returns something that is not a
        // BralaRoSettingsComponent.
        return attachPlugins(
            rib = attachPluginsResult.component,
            plugins = attachPluginsResult.menuItems,
        ) as BralaRoSettingsComponent
    }
}
