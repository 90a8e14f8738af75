/*
 * Creates a BralaRoSettings by getting a context and plugins from SettingsBuildData and attaching
 * them; the cast throws ClassCastException when the attached result is another type.
 */
package app.presenter

import app.presenter.di.DataSource
import app.presenter.di.SettingsBuildData
import app.rib2.RibBuilder
import rib.RibHost

class BralaRoSettingsBuilder(
    private val deps: DataSource,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): BralaRoSettings {
        val data = SettingsBuildData.create(buildContext, deps)
        return attachPlugins(data.context, data.plugins) as BralaRoSettings
    }
}
