/*
 * Hands the host's instance keeper a VoucherStore class key and a builder that makes a
 * VoucherStore from the given executor and store factory, then returns the resulting StoreHolder.
 */
package app.store5

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost
import voucher7.StoreHolder
import voucher7.VoucherIntentHandler
import voucher7.VoucherStore

internal object StoreProvider {
    fun createStore(
        buildContext: RibHost,
        executor: VoucherIntentHandler,
        storeFactory: StoreFactory,
    ): StoreHolder = buildContext.instanceKeeper.getOrCreateStore(VoucherStore::class) {
        VoucherStore(
            executor = executor,
            storeFactory = storeFactory,
        )
    }
}
