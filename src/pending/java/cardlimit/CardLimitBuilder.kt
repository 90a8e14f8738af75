/*
 * Returns the card-limit API for a host by getting or creating a CardLimitComponent tied to the
 * host's lifecycle.
 */
package cardlimit

import recovery2.DraveRioInput
import cardlimitstore.CardLimitApi
import cardlimitstore.CardLimitComponent
import app.cardlimit.CardLimitExecutor
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreate
import rib.RibHost

object CardLimitBuilder {
    fun build(
        buildContext: RibHost,
        executor: CardLimitExecutor,
        payload: DraveRioInput,
        storeFactory: StoreFactory
    ): CardLimitApi {
        // The factory lambda builds the component from the executor, the payload, the host's
        // instance keeper and the store factory.
        return buildContext.lifecycle.getOrCreate(CardLimitComponent::class) {
            CardLimitComponent(
                executor,
                payload,
                buildContext.instanceKeeper,
                storeFactory
            )
        }
    }
}
