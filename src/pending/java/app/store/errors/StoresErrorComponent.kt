package app.store.errors

import app.sync2.Rib
import rib.RibHost

interface StoresErrorComponent : StoreExecutor {

    val store: Rib

    interface Builder {
        fun create(buildContext: RibHost, storesErrorDeps: StoreExecutor): StoresErrorComponent
    }

    /**
     * Delegates to StoresErrorBuilders.builder(). The returned component is also a StoreExecutor,
     * since this interface extends it.
     */
    companion object Factory {

        /** The factory method for <spi class="StoresErrorComponent" /> component. */
        fun create(
            buildContext: RibHost,
            storesErrorDeps: StoreExecutor
        ): StoresErrorComponent = StoresErrorBuilders.builder().create(buildContext, storesErrorDeps)
    }

}
