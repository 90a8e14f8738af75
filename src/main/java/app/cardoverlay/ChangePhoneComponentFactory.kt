/*
 * Builds a ChangePhoneComponent for a RibHost by creating the component builder from that host and
 * the stored dependencies, then passing its component context and plugins to attachPlugins.
 */
package app.cardoverlay

import app.cardoverlay.di.ChangePhoneComponentBuilder
import app.cardoverlay.di.ChangePhoneDependencies
import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class ChangePhoneComponentFactory(
    private val dependencies: ChangePhoneDependencies
) : ContextRibBuilder() {

    override fun createRib(
        buildContext: RibHost
    ): ChangePhoneComponent {

        val componentBuilder = ChangePhoneComponentBuilder.create(
            buildContext = buildContext,
            dependencies = dependencies
        )

        // filterIsInstance drops data entries that are not PluginComponent. The cast throws
        // ClassCastException if attachPlugins returns something that is not a
        // ChangePhoneComponent.
        return attachPlugins(
            componentBuilder.componentContext,
            componentBuilder.data.filterIsInstance<PluginComponent>()
        ) as ChangePhoneComponent
    }
}
