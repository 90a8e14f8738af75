package app.store.factory2

import com.arkivanov.mvikotlin.core.store.StoreFactory
import feature.bankcard.add.CardIntentHandler
import feature.bankcard.add.CardStore
import feature.bankcard.add.StateStore
import rib.RibHost
import app.lifecycle.store.InstanceKeeperStores

/**
 * Single place to obtain the shared store for the given RIB.
 * The store is kept in the RIB's instance keeper under the store class as key.
 */
object StoreComponentFactory {
    fun create(
        buildContext: RibHost,
        executor: CardIntentHandler,
        storeFactory: StoreFactory,
    ): StateStore =
        InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, CardStore::class) {
            // Built only when no CardStore is kept yet; otherwise the passed executor and
            // storeFactory go unused.
            CardStore(executor, storeFactory)
        }
}
