/*
 * Builds the language selection store for a screen host and returns it through its
 * LanguageSelectionApi type. The store is constructed only inside the factory lambda given to
 * InstanceKeeperStores.getOrCreate, which is keyed by the store class on the host's instance
 * keeper.
 */
package app.bootstrap5

import app.lifecycle.store.InstanceKeeperStores
import app.selection.store.LanguageSelectionExecutor
import app.selection.store.LanguageSelectionApi
import app.selection.store.LanguageSelectionStore
import app.selection.store.LocaleCatalogBootstrapper
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
internal object StoreBootstrapProvider {

    /**
     * The host provides both the instance keeper used for the lookup and the state keeper passed
     * into a new store. The other three arguments go straight to the store's constructor.
     */
    fun createStoreComponent(
        bootstrapper: LocaleCatalogBootstrapper,
        buildContext: RibHost,
        executor: LanguageSelectionExecutor,
        storeFactory: StoreFactory,
    ): LanguageSelectionApi {
        val instanceKeeperStores =
            InstanceKeeperStores.getOrCreate(
                instanceKeeper = buildContext.instanceKeeper,
                key = LanguageSelectionStore::class,
                factory = {
                    LanguageSelectionStore(
                        bootstrapper = bootstrapper,
                        executor = executor,
                        stateKeeper = buildContext.stateKeeper,
                        storeFactory = storeFactory,
                    )
                },
            )

        return instanceKeeperStores
    }
}
