/*
 * Makes the voucher details store by delegating Store to one built by the store factory with the
 * given executor. The initial state is taken from the state keeper when present, otherwise from
 * the coupon payload. The init block then registers the live state under the same key so it can be
 * saved again.
 */
package voucher.details

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ui.coupon.Coupon

class VoucherDetailsQrStore(
    executor: VoucherDetailsExecutor,
    payload: Coupon,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : VoucherDetailsStore,
    Store<VoucherDetailsIntent, VoucherDetailsQrState, StoresIntent> by storeFactory.create(
        name = "voucher_details_qr_store",
        // A state saved by the state keeper takes precedence over the one built from the payload
        initialState = stateKeeper.consume(KEY, VoucherDetailsQrState::class) ?: VoucherDetailsQrState(
            code = payload.code,
            description = payload.description,
            expiryDate = payload.expiryDate
        ),
        executorFactory = { executor }
    ) {

    init {
        // This key must match the one consume reads; otherwise a saved state would never be found.
        stateKeeper.register(KEY) { state }
    }

    private companion object {
        private const val KEY = "voucher_details_qr_state"
    }
}
