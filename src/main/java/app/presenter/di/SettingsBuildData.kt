package app.presenter.di

import app.base.PluginComponent
import app.presenter.BralaRoSettings
import app.presenter.SyncOptions
import rib.RibHost

/** The tax cashback settings' graph: its node ([context]) and the plugins attached to it. */
interface SettingsBuildData : DataSource {
    val context: BralaRoSettings

    val plugins: Set<PluginComponent>

    fun interface Factory {
        fun create(buildContext: RibHost, deps: DataSource, payload: SyncOptions): SettingsBuildData
    }

    companion object {
        /** The host's model must be the settings' [SyncOptions]. */
        fun create(buildContext: RibHost, deps: DataSource): SettingsBuildData =
            DaggerSettingsBuildData.factory().create(buildContext, deps, buildContext.model as SyncOptions)
    }
}
