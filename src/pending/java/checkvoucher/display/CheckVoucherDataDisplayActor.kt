package checkvoucher.display

import d1.f_2

class CheckVoucherDataDisplayActor :
    f_2<LoyaltyState, Nothing, CheckVoucherDataDisplayState, HistoryModel, CheckVoucherDataDisplayResult>() {

    /**
     * Submit only emits Completed; nothing is dispatched that would change the state.
     */
    override fun h(intent: LoyaltyState, getState: () -> CheckVoucherDataDisplayState) {
        when (intent) {
            LoyaltyState.Submit -> j(CheckVoucherDataDisplayResult.Completed)
        }
    }

}
