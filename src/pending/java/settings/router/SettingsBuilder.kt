package settings.router

import app.rib2.ContextRibBuilder
import rib.RibHost
import settings.component.SettingsDependencies
import settings.component.SettingsDiComponent

class SettingsBuilder(private val dependencies: SettingsDependencies) :
    ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): SettingsComponent {
        // A new DI component is created on every build, bound to this RibHost.
        val rib =
            SettingsDiComponent.factory.create(buildContext, dependencies)
        // The interactor and its options drive deep-link routing for this component.
        return attachPlugins(
            deepLinkToConfiguration = rib.interactor,
            deepLinkOptions = rib.availableOptions
        )
    }
}
