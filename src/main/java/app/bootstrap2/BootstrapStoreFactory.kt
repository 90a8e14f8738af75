/*
 * Gets the HistoryModel store for a card detail screen by calling InstanceKeeperStores.getOrCreate
 * with the RibHost's instance keeper and a factory lambda. The lambda builds the store from the
 * given view model, executor, payload and factory, plus the host's state keeper for saving and
 * restoring state.
 */
package app.bootstrap2

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.bankcard.detail.CardDetailViewModel
import app.bankcard.detail.CatalogSpecialExecutor
import app.bankcard.detail.CatalogSpecialStore
import app.bankcard.detail.HistoryModel
import app.catalog.Banner
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

internal object BootstrapStoreFactory {

    /**
     * The key is HistoryModel::class rather than anything from the payload, so a later call on the
     * same instance keeper may get back a store built from an earlier call's arguments.
     */
    fun createStore(
        bootstrapper: CardDetailViewModel,
        buildContext: RibHost,
        payload: Banner,
        executor: CatalogSpecialExecutor,
        storeFactory: StoreFactory,
    ): CatalogSpecialStore =
        InstanceKeeperStores.getOrCreate(
            key = HistoryModel::class,
            instanceKeeper = buildContext.instanceKeeper,
            factory = {
                HistoryModel(
                    bootstrapper = bootstrapper,
                    executor = executor,
                    payload = payload,
                    stateKeeper = buildContext.stateKeeper,
                    storeFactory = storeFactory,
                )
            },
        )
}
