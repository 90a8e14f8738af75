package bootstrap

import a1.g_2
import app.lifecycle.store.InstanceKeeperStores
import dorroza.DorroZaComponent
import dorroza.DorroZaLoadEffect
import dorroza.DorroZaPresenter
import dorroza.DorroZaStore
import rib.RibHost

internal object BootstrapFactory {

    /**
     * Stores are looked up by the DorroZaStore class for this lifecycle, so a kept store
     * keeps the arguments it was first built with.
     */
    fun create(bootstrapper: DorroZaLoadEffect, buildContext: RibHost, executor: DorroZaPresenter, storeFactory: g_2): DorroZaComponent = InstanceKeeperStores.getOrCreate(
        buildContext.lifecycle,
        DorroZaStore::class
        )
        { DorroZaStore(bootstrapper, executor, buildContext.instanceKeeper, storeFactory) }
}
