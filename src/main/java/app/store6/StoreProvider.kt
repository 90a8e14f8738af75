/*
 * Supplies the loyalty-card recovery store for a host, building a LoyaltyCardRecoveryStoreWrapper
 * from the given executor and store factory. Creation goes through InstanceKeeperStores with the
 * host's instance keeper.
 */
package app.store6

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import loyaltycard.recovery.LoyaltyCardRecoveryExecutor
import loyaltycard.recovery.LoyaltyCardRecoveryStore
import loyaltycard.recovery.LoyaltyCardRecoveryStoreWrapper
import rib.RibHost

object StoreProvider {

    fun createStore(
        buildContext: RibHost,
        executor: LoyaltyCardRecoveryExecutor,
        storeFactory: StoreFactory
    ): LoyaltyCardRecoveryStore {
        // The host's instance keeper and the wrapper class are passed with the builder lambda.
        // InstanceKeeperStores therefore decides whether this call builds a new wrapper.
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, LoyaltyCardRecoveryStoreWrapper::class) {
            LoyaltyCardRecoveryStoreWrapper(
                executor = executor,
                storeFactory = storeFactory
            )
        }
    }
}
