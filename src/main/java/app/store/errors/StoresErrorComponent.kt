package app.store.errors

import app.sync2.Rib
import rib.RibHost

interface StoresErrorComponent : StoreErrorsDependencies {

    val store: Rib

    interface Builder {
        fun create(buildContext: RibHost, storesErrorDeps: StoreErrorsDependencies): StoresErrorComponent
    }

    /**
     * Delegates to StoresErrorBuilders.builder(). The returned component is also a StoreErrorsDependencies,
     * since this interface extends it.
     */
    companion object Factory {

        /** The factory method for <spi class="StoresErrorComponent" /> component. */
        fun create(
            buildContext: RibHost,
            storesErrorDeps: StoreErrorsDependencies
        ): StoresErrorComponent = StoresErrorBuilders.builder().create(buildContext, storesErrorDeps)
    }

}
