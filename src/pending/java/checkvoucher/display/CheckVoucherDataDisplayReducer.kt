package checkvoucher.display

import a1.c_2

class CheckVoucherDataDisplayReducer : c_2<CheckVoucherDataDisplayState, HistoryModel> {

    // No message changes this state.
    override fun CheckVoucherDataDisplayState.a(msg: HistoryModel): CheckVoucherDataDisplayState {
        return this
    }
}
