/*
 * Builds the store locator rib by creating a SettingsComponent from the build host and
 * dependencies, then returning its getStore result.
 */
package app.storelocator

import app.component3.ComponentDependencies
import app.component3.SettingsComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class StoreLocatorComponent(
    private val deps: ComponentDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): StoreLocatorView {
        val component = SettingsComponent.create(buildContext, deps)
        return component.getStore()
    }
}
