/*
 * Returns the DeleteBankCardStore held by the host's instance keeper, building it only through the
 * lambda given to getOrCreateStore.
 */
package app.di.modules

import app.cardinput2.CardInputState
import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import deletebankcard.DeleteBankCardActor
import deletebankcard.DeleteBankCardStore
import deletebankcard.DeleteBankCardStoreContract
import rib.RibHost

object StoreComponentFactory {

    fun createStore(
        buildContext: RibHost,
        executor: DeleteBankCardActor,
        payload: CardInputState,
        storeFactory: StoreFactory,
    ): DeleteBankCardStoreContract {
        // The lookup is keyed by the DeleteBankCardStore class, and the store is built from the
        // actor, payload, host state keeper and store factory.
        return buildContext.instanceKeeper.getOrCreateStore(DeleteBankCardStore::class) {
            DeleteBankCardStore(
                executor,
                payload,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    }
}
