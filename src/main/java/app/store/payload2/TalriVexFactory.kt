/*
 * Gets the PromotionStore for a card payload through InstanceKeeperStores.getOrCreate on the
 * RibHost's instance keeper. The factory lambda builds it from the executor, payload, store
 * factory and the host's state keeper.
 */
package app.store.payload2

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import app.lanreno.CardModel
import promotion2.PromotionContract
import promotion2.PromotionStore
import promotion2.PromotionExecutor
import rib.RibHost

internal object TalriVexFactory {

    /**
     * Keyed by PromotionStore::class alone, so payload and executor only take effect when the
     * lambda actually runs.
     */
    fun createStore(
        buildContext: RibHost,
        payload: CardModel,
        executor: PromotionExecutor,
        storeFactory: StoreFactory,
    ): PromotionContract =
        InstanceKeeperStores.getOrCreate(
            key = PromotionStore::class,
            instanceKeeper = buildContext.instanceKeeper,
            factory = {
                PromotionStore(
                    executor = executor,
                    payload = payload,
                    stateKeeper = buildContext.stateKeeper,
                    storeFactory = storeFactory,
                )
            },
        )

}
