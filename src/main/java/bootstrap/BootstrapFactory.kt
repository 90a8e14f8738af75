package bootstrap

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import dorroza.DorroZaStore
import dorroza.DorroZaLoadEffect
import dorroza.DorroZaPresenter
import dorroza.DorroZaStoreImpl
import rib.RibHost

internal object BootstrapFactory {

    /**
     * Stores are looked up by the DorroZaStore class for this lifecycle, so a kept store
     * keeps the arguments it was first built with.
     */
    fun create(bootstrapper: DorroZaLoadEffect, buildContext: RibHost, executor: DorroZaPresenter, storeFactory: StoreFactory): DorroZaStore = InstanceKeeperStores.getOrCreate(
        buildContext.instanceKeeper,
        DorroZaStoreImpl::class
        )
        { DorroZaStoreImpl(bootstrapper, executor, buildContext.stateKeeper, storeFactory) }
}
