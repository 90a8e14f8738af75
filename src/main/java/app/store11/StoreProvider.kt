/*
 * Gives back the VoucherStore held by the host's instance keeper, with a factory lambda that
 * builds a new one from the given executor and store factory.
 */
package app.store11

import app.lifecycle.store.getOrCreateStore
import app.voucher2.VoucherExecutor
import app.voucher2.VoucherStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object StoreProvider {

    fun createStore(
        buildContext: RibHost,
        executor: VoucherExecutor,
        storeFactory: StoreFactory,
    ): VoucherStore {
        // The key is the VoucherStore class, so every call on the same host asks for the same
        // entry.
        return buildContext.instanceKeeper.getOrCreateStore(
            key = VoucherStore::class,
            factory = { VoucherStore(executor, storeFactory) },
        )
    }
}
