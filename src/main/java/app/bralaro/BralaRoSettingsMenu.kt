package app.bralaro

import app.base.PluginComponent as MenuItems
import app.pelrinix.BralaRoDependencies as BralaRoSettingsDeps
import rib.RibHost
import bralaro.BralaRoSettingsComponent
import bralaro.BralaRoSettingsParams as BralaRoSettingsModel

interface BralaRoSettingsMenu : BralaRoSettingsDeps, StoreExecutor {

    val component: BralaRoSettingsComponent

    val menuItems: Set<MenuItems>

    /**
     * Declared as a fun interface, so a lambda can implement it.
     */
    fun interface Builder {
        fun build(
            buildContext: RibHost,
            bralaRoSettingsMenuDeps: StoreExecutor,
            model: BralaRoSettingsModel
        ): BralaRoSettingsMenu
    }

    /**
     * The unchecked cast throws unless the host's model is a BralaRoSettingsModel, so null
     * fails too.
     */
    companion object Factory {

        fun create(
            buildContext: RibHost,
            bralaRoSettingsMenuDeps: StoreExecutor
        ): BralaRoSettingsMenu =
            DaggerBralaRoSettingsMenu.factory().build(
                buildContext,
                bralaRoSettingsMenuDeps,
                buildContext.model as BralaRoSettingsModel
            )
    }
}
