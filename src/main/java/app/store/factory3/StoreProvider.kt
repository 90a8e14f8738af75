/*
 * Gets the voucher details store from the host's instance keeper, keyed by the
 * VoucherDetailsQrStore class, so the lambda builds a new VoucherDetailsQrStore only when no store
 * is kept under that key yet; otherwise the kept store is returned.
 */
package app.store.factory3

import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost
import ui.coupon.Coupon
import voucher.details.VoucherDetailsExecutor
import voucher.details.VoucherDetailsQrStore
import voucher.details.VoucherDetailsStore

object StoreProvider {
    fun createStore(
        buildContext: RibHost,
        executor: VoucherDetailsExecutor,
        payload: Coupon,
        storeFactory: StoreFactory
    ): VoucherDetailsStore = buildContext.instanceKeeper.getStore(VoucherDetailsQrStore::class) {
        VoucherDetailsQrStore(
            executor,
            payload,
            buildContext.stateKeeper,
            storeFactory
        )
    }
}
