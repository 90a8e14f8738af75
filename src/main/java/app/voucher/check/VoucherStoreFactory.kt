/*
 * Gets or creates the voucher input store for a host, keyed in its instance keeper by the
 * VoucherInputStore class, and returns it as a CheckVoucherDataInputStore.
 */
package app.voucher.check

import app.lifecycle.store.getOrCreateStore
import app.result2.VoucherInputExecutor
import app.result2.VoucherInputStore
import app.result2.CheckVoucherDataInputStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object VoucherStoreFactory {
    fun createStore(buildContext: RibHost, executor: VoucherInputExecutor, storeFactory: StoreFactory): CheckVoucherDataInputStore {
        val instanceKeeper = buildContext.instanceKeeper
        val clazz = VoucherInputStore::class
        return instanceKeeper.getOrCreateStore(clazz) {
            // Unlike the settings store, this store also receives the host's stateKeeper.
            VoucherInputStore(
                executor,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    }
}
