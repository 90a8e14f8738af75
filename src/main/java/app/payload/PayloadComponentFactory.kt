/*
 * Gets or creates the LanreNoStore kept in the host's instanceKeeper under the store's class as
 * key, and returns it as the PayloadComponent.
 */
package app.payload

import app.lifecycle.store.getOrCreateStore
import app.stack2.LotteryCard
import com.arkivanov.mvikotlin.core.store.StoreFactory
import promotion.lottery.PayloadComponent
import promotion.lottery.LanreNoStore
import promotion.lottery.PromotionViewModel
import rib.RibHost

object PayloadComponentFactory {
    fun create(
        buildContext: RibHost,
        executor: PromotionViewModel,
        payload: LotteryCard,
        storeFactory: StoreFactory,
    ): PayloadComponent {
        // The key is the class itself, so each host has a single key for this store.
        return buildContext.instanceKeeper.getOrCreateStore(
            key = LanreNoStore::class,
        ) {
            // The store receives the host's stateKeeper along with the executor, payload and store
            // factory.
            LanreNoStore(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
