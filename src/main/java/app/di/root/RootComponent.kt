/*
 * Root dependency graph that combines several dependency contracts and exposes stores with their
 * keys. The companion create builds it through DaggerRootComponent.factory() from a RibHost and a
 * StoreExecutor. Builder declares the same factory shape as a fun interface.
 */
package app.di.root

import app.di.factories2.Stores
import regionbuilder.RegionSelectionDeps
import app.bralaro.component.BralaRoDependencies
import rib.RibHost

interface RootComponent : StoreExecutor, BralaRoDependencies, RegionSelectionDeps {

    fun interface Builder {

        fun create(
            buildContext: RibHost,
            storesDeps: StoreExecutor
        ): RootComponent

    }

    companion object {

        fun create(
            buildContext: RibHost,
            storesDeps: StoreExecutor
        ): RootComponent {
            return DaggerRootComponent
                .factory()
                .create(
                    buildContext = buildContext,
                    storesDeps = storesDeps
                )
        }

    }

    val stores: Stores

    val storeKeys: Set<Any>

}
