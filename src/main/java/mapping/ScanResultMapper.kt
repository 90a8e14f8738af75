/*
 * Wraps a mapping from voucher screen actions to lottery UI events in a StateSource: a code action
 * becomes a copied event carrying name and code, a benefit parent action becomes back, and dismiss
 * stays dismiss.
 */
package mapping

import app.voucher3.VoucherScreen
import state.StateSource
import promotion.lottery.LotteryUiEvent

fun VoucherScreen.VoucherAction.toScanState(): StateSource {
    return StateSource {
        when (this) {
            is VoucherScreen.VoucherAction.VoucherCodeAction -> LotteryUiEvent.VoucherCopiedEvent(
                voucherName = voucherName,
                voucherCode = voucherCode
            )

            is VoucherScreen.VoucherAction.BenefitParentAction -> LotteryUiEvent.BackEvent
            is VoucherScreen.VoucherAction.DismissAction -> LotteryUiEvent.DismissEvent
        }
    }
}
