/*
 * Executor that answers the Submit intent by publishing the Completed label; its Nothing message
 * type means it can never dispatch to the reducer.
 */
package checkvoucher.display

import executor.BaseExecutor

class CheckVoucherDataDisplayActor :
    BaseExecutor<LoyaltyState, Nothing, CheckVoucherDataDisplayState, HistoryModel, CheckVoucherDataDisplayResult>() {

    override fun executeIntent(intent: LoyaltyState, getState: () -> CheckVoucherDataDisplayState) {
        when (intent) {
            LoyaltyState.Submit -> publish(CheckVoucherDataDisplayResult.Completed)
        }
    }

}
