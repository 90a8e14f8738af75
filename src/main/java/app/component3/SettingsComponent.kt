/*
 * Declares a component that exposes the store locator view, with a companion shortcut that builds
 * one from a host and dependencies.
 */
package app.component3

import app.storelocator.StoreLocatorView
import rib.RibHost

interface SettingsComponent : ComponentDependencies {

	fun getStore(): StoreLocatorView

	interface ComponentFactory {
		fun create(
			buildContext: RibHost,
			storesListDeps: ComponentDependencies,
		): SettingsComponent
	}

	companion object {
		fun create(buildContext: RibHost, storesListDeps: ComponentDependencies): SettingsComponent {
			// The package-qualified name is needed because inside this interface the bare name
			// would resolve to the nested ComponentFactory.
			return app.component3.ComponentFactory.factory().create(buildContext, storesListDeps)
		}
	}
}
