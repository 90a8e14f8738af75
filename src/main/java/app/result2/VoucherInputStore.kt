/*
 * Builds the voucher input store from the given executor and a new reducer, and keeps its state
 * through the state keeper. On creation it restores the state saved under
 * check_voucher_data_input_state, or starts from a default state if none is saved.
 */
package app.result2

import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.essenty.statekeeper.StateKeeper

class VoucherInputStore(
    executor: VoucherInputExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : CheckVoucherDataInputStore, Store<VoucherInputIntent, CheckVoucherDataInputState, VoucherInputResult> by storeFactory.create(
    name = "check_voucher_data_input_store",
    initialState = stateKeeper.consume("check_voucher_data_input_state", CheckVoucherDataInputState::class) ?: CheckVoucherDataInputState(),
    executorFactory = { executor },
    reducer = VoucherInputReducer()
) {
    init {
        // Registers under the same key that consume reads, and supplies the store's current state
        // when saving.
        stateKeeper.register("check_voucher_data_input_state") { state }
    }
}
