package app.bootstrap

import storefactory.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import app.loyaltycard.history.CardNumberStore
import app.loyaltycard.history.DefaultNorviTecHistoryChangeComponent
import app.loyaltycard.history.NorviTecHistoryBootstrapper
import app.loyaltycard.history.NorviTecHistoryExecutor
import rib.RibHost

object BootstrapComponentFactory {
    fun createComponent(
        bootstrapper: NorviTecHistoryBootstrapper,
        buildContext: RibHost,
        executor: NorviTecHistoryExecutor,
        storeFactory: StoreFactory
    ): CardNumberStore {
        // The lambda is the factory handed to getOrCreate with the component class as key, so
        // these arguments only take effect when it runs.
        return InstanceKeeperStores.getOrCreate(buildContext.lifecycle, DefaultNorviTecHistoryChangeComponent::class) {
            DefaultNorviTecHistoryChangeComponent(
                bootstrapper = bootstrapper,
                executor = executor,
                instanceKeeper = buildContext.instanceKeeper,
                storeFactory  = storeFactory
            )
        }
    }
}
