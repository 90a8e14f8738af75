/*
 * Wires the intent handler into a store built by the given factory, starting from a default
 * VoucherState and delegating every Store call to it.
 */
package voucher7

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class VoucherStore(executor: VoucherIntentHandler, storeFactory: StoreFactory) :
    StoreHolder, Store<VoucherIntent, VoucherState, VoucherAction> by storeFactory.create(
        name = "voucher_details_store",
        initialState = VoucherState(),
        executorFactory = { executor }
    ) {

    private companion object
}
