/*
 * Provides an add-card store through InstanceKeeperStores, keyed by the wrapper class and tied to
 * the host's lifecycle.
 */
package voucher.factory

import app.addcard2.AddCardExecutor
import app.addcard2.AddCardStore
import app.addcard2.AddCardStoreWrapper
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object VoucherStoreModule {

    fun createStore(
        buildContext: RibHost,
        executor: AddCardExecutor,
        storeFactory: StoreFactory,
    ): AddCardStore {
        val key = AddCardStoreWrapper::class
        // Whether this lambda runs depends on getOrCreate; when it does run, it builds the wrapper
        // from this call's executor and store factory.
        val value = InstanceKeeperStores.getOrCreate(
            componentContext = buildContext.lifecycle,
            key = key,
        ) {
            AddCardStoreWrapper(
                executor = executor,
                storeFactory = storeFactory
            )
        }
        // The cast throws ClassCastException if the stored value is not an AddCardStore.
        return value as AddCardStore
    }

}
