package checkvoucher.display

import com.arkivanov.mvikotlin.core.store.Reducer as c_2

class CheckVoucherDataDisplayReducer : c_2<CheckVoucherDataDisplayState, HistoryModel> {

    // No message changes this state.
    override fun CheckVoucherDataDisplayState.reduce(msg: HistoryModel): CheckVoucherDataDisplayState {
        return this
    }
}
