/*
 * Provides the loyalty card store, kept in the host lifecycle's instance keeper under the
 * LoyaltyCardStore class key. The factory lambda builds a new store from the given executor and
 * store factory.
 */
package store

import app.lifecycle.store.instanceKeeperStore
import app.melritix.LoyaltyCardExecutor
import app.melritix.LoyaltyCardStore
import app.melritix.LoyaltyCardStoreHandle
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost as RibBuildContext

object StoreProvider {

    fun createStore(
        buildContext: RibBuildContext,
        executor: LoyaltyCardExecutor,
        storeFactory: StoreFactory,
    ): LoyaltyCardStoreHandle {
        return instanceKeeperStore(
            context = buildContext.lifecycle,
            key = LoyaltyCardStore::class,
            factory = {
                LoyaltyCardStore(
                    executor = executor,
                    storeFactory = storeFactory,
                )
            },
        )
    }
}
