/*
 * Turns voucher states into list router configurations. Cleared returns to the voucher list,
 * Redeemed opens the lottery screen, VoucherAdded opens voucher details, and any other state gives
 * null.
 */
package news.mapping

import state.StateSource
import app.voucher2.VoucherState
import app.router.bind.VoucherListRouter

fun VoucherState.toUiState(): StateSource = StateSource {
    when (this@toUiState) {
        is VoucherState.Cleared -> VoucherListRouter.Configuration.VoucherListConfig
        is VoucherState.Redeemed ->
            VoucherListRouter.Configuration.LotteryConfig(
                id = this@toUiState.index,
                codeCard = this@toUiState.codeCard,
                parent = this@toUiState.parent
            )
        is VoucherState.VoucherAdded ->
            VoucherListRouter.Configuration.VoucherDetailsConfig(
                voucherName = this@toUiState.voucherName,
                voucherCode = this@toUiState.voucherCode
            )
        else -> null
    }
}
