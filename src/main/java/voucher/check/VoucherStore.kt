/*
 * Builds the voucher store from the given factory, using a fixed name and an empty VoucherState as
 * the initial state.
 */
package voucher.check

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class VoucherStore(
    executor: VoucherExecutor,
    storeFactory: StoreFactory
): StoreExecutor, Store<VoucherIntent, VoucherState, VoucherResult> by storeFactory.create(
    name = "check_voucher_store",
    initialState = VoucherState(),
    executorFactory = { executor }
)
