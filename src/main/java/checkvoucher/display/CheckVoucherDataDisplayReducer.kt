/*
 * Reducer that returns the state it is given, so the state keeps the voucher details it was
 * created with.
 */
package checkvoucher.display

import com.arkivanov.mvikotlin.core.store.Reducer

class CheckVoucherDataDisplayReducer : Reducer<CheckVoucherDataDisplayState, HistoryModel> {

    // No message changes this state.
    override fun CheckVoucherDataDisplayState.reduce(msg: HistoryModel): CheckVoucherDataDisplayState {
        return this
    }
}
