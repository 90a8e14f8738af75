package news.mapping

import app.stack2.LotteryComponent
import state.StateSource
import model.state
import app.stack.VoucherListView
import voucher.VoucherIntent
import app.vouchers.VoucherRib

/**
 * Every list event maps to exactly one intent, with no else branch and no null result.
 */
fun VoucherListView.VoucherListEvent.toNewsState(): StateSource = state {
    when (this@toNewsState) {
        is VoucherListView.VoucherListEvent.CloseConfig -> VoucherIntent.Dismiss
        is VoucherListView.VoucherListEvent.VoucherCodeConfig ->
            VoucherIntent.AddVoucher(
                voucherName = this@toNewsState.voucherName,
                voucherCode = this@toNewsState.voucherCode
            )
        is VoucherListView.VoucherListEvent.VoucherDetailsEvent ->
            VoucherIntent.Redeem(
                cardId = this@toNewsState.cardId,
                codeCard = this@toNewsState.codeCard,
                parent = this@toNewsState.parent
            )
    }
}

/**
 * Dismissing the lottery sends Refresh, not Dismiss as the list's CloseConfig does. A code entered
 * there becomes AddVoucher, the same as from the list.
 */
fun LotteryComponent.Intent2.toDetailsState(): StateSource = state {
    when (this@toDetailsState) {
        is LotteryComponent.Intent2.DismissIntent -> VoucherIntent.Refresh
        is LotteryComponent.Intent2.VoucherCodeIntent ->
            VoucherIntent.AddVoucher(
                voucherName = this@toDetailsState.voucherName,
                voucherCode = this@toDetailsState.voucherCode
            )
    }
}

/**
 * NoneConfiguration is the only case and always maps to Dismiss.
 */
fun VoucherRib.VoucherRouteConfig.toEmptyState(): StateSource = state {
    when (this@toEmptyState) {
        is VoucherRib.VoucherRouteConfig.NoneConfiguration -> VoucherIntent.Dismiss
    }
}
