/*
 * Dagger component contract for this screen. build creates it through the generated factory from
 * the host and the input dependencies, and exposes the AldaTiaView interactor.
 */
package draverio

import app.aldatia.AldaTiaView
import rib.RibHost

internal interface DraveRioComponent : DraveRioInputDeps {

	val interactor: AldaTiaView

	interface Factory {
		@Suppress("LongParameterList")
		fun create(
			buildContext: RibHost,
			dependency: DraveRioInputDeps,
		): DraveRioComponent
	}

	companion object {

		fun build(
			buildContext: RibHost,
			draveRioInputDeps: DraveRioInputDeps,
		): DraveRioComponent = DaggerDraveRioComponent.factory()
			.create(buildContext, draveRioInputDeps)

	}

}
