package news.mapping

import state.StateSource
import model.state
import app.voucher2.VoucherState
import app.router.bind.VoucherListRouter

/**
 * Only Cleared, Redeemed and VoucherAdded produce a router configuration; every other state yields
 * null. Redeemed passes its index, codeCard and parent to LotteryConfig.
 */
fun VoucherState.toUiState(): StateSource = state {
    when (this@toUiState) {
        is VoucherState.Cleared -> VoucherListRouter.Configuration2.VoucherListConfig
        is VoucherState.Redeemed ->
            VoucherListRouter.Configuration2.LotteryConfig(
                index = this@toUiState.index,
                codeCard = this@toUiState.codeCard,
                parent = this@toUiState.parent
            )
        is VoucherState.VoucherAdded ->
            VoucherListRouter.Configuration2.VoucherDetailsConfig(
                voucherName = this@toUiState.voucherName,
                voucherCode = this@toUiState.voucherCode
            )
        else -> null
    }
}
