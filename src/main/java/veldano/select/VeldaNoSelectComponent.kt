/*
 * Exposes a Screen builder from a component extending Dependencies, built by create through
 * VeldaNoSelectBuilder with the store holder taken from the host's model.
 */
package veldano.select

import app.pages.Screen
import app.pages.StoreHolder
import rib.RibHost

interface VeldaNoSelectComponent: Dependencies {
    fun getBuilder(): Screen

    companion object {
        fun create(
            buildContext: RibHost,
            veldaNoSelectDeps: Dependencies
        ): VeldaNoSelectComponent {
            // The host's model must be a non-null StoreHolder, or the cast throws.
            return VeldaNoSelectBuilder.builder().create(
                buildContext,
                veldaNoSelectDeps,
                buildContext.model as StoreHolder
            )
        }
    }

    interface ComponentFactory {
        fun create(
            buildContext: RibHost,
            veldaNoSelectDeps: Dependencies,
            storeHolder: StoreHolder
        ): VeldaNoSelectComponent
    }
}
