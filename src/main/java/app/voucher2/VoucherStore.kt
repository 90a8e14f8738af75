/*
 * Builds the voucher store by delegating to the StoreFactory with a fresh Marker initial state.
 * Its executor factory returns the same given executor instance each time.
 */
package app.voucher2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class VoucherStore(
    executor: VoucherExecutor,
    storeFactory: StoreFactory
) : ComponentHandle, Store<VoucherIntent, Marker, VoucherState> by storeFactory.create(
    name = "voucher_list_master_store",
    initialState = Marker(),
    executorFactory = { executor }
) {
    private companion object
}
