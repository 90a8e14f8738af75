/*
 * Builds the voucher list store through the factory and delegates all Store behaviour to it, with
 * the payload's vouchers as the initial state.
 */
package app.voucher

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.stack.VoucherListModel

class VoucherStore(
    executor: VoucherExecutor,
    payload: VoucherListModel,
    storeFactory: StoreFactory
) : VoucherListStore, Store<VoucherIntent, VoucherListState, VoucherEffect> by storeFactory.create(
    name = STORE_NAME,
    initialState = VoucherListState(payload.vouchers),
    executorFactory = { executor }
) {
    private companion object {
        const val STORE_NAME = "voucher_list_store"
    }
}
