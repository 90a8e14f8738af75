/*
 * Wraps a mapping from lottery effects to intents in a StateSource: voucher effects keep name and
 * code, terms become dismiss, and any other effect gives null.
 */
package mapping

import app.stack2.LotteryComponent
import state.StateSource
import promotion.lottery.LanreNoEffect

fun LanreNoEffect.toActionState(): StateSource {
    return StateSource {
        when (this) {
            is LanreNoEffect.ShowVoucherEffect -> LotteryComponent.Intent2.VoucherIntent(
                voucherName = voucherName,
                voucherCode = voucherCode,
            )

            is LanreNoEffect.ShowTermsEffect -> LotteryComponent.Intent2.DismissIntent

            else -> null
        }
    }
}
