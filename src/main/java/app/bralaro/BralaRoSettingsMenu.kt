/*
 * Declares a settings menu that exposes a BralaRoSettingsComponent and a set of plugin components,
 * on top of its inherited dependencies and StoreExecutor. Callers go through Factory.create with a
 * RibHost. It hands the host, the executor dependency and the host's model, cast to
 * BralaRoSettingsParams, to the Dagger-built Builder.
 */
package app.bralaro

import app.base.PluginComponent
import app.pelrinix.BralaRoDependencies
import rib.RibHost
import bralaro.BralaRoSettingsComponent
import bralaro.BralaRoSettingsParams

interface BralaRoSettingsMenu : BralaRoDependencies, StoreExecutor {

    val component: BralaRoSettingsComponent

    val menuItems: Set<PluginComponent>

    fun interface Builder {
        fun build(
            buildContext: RibHost,
            bralaRoSettingsMenuDeps: StoreExecutor,
            model: BralaRoSettingsParams
        ): BralaRoSettingsMenu
    }

    /**
     * The unchecked cast throws unless the host's model is a BralaRoSettingsParams, so null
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
                buildContext.model as BralaRoSettingsParams
            )
    }
}
