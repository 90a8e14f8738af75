/*
 * Converts list view configurations, lottery intents and voucher route configurations into voucher
 * intents, each wrapped in a StateSource.
 */
package news.mapping

import app.stack2.LotteryComponent
import state.StateSource
import app.stack.VoucherListView
import app.voucher2.VoucherIntent
import app.vouchers.VoucherRib

fun VoucherListView.VoucherListConfig.toNewsState(): StateSource = StateSource {
    when (this@toNewsState) {
        is VoucherListView.VoucherListConfig.CloseConfig -> VoucherIntent.Dismiss
        is VoucherListView.VoucherListConfig.VoucherCodeConfig ->
            VoucherIntent.AddVoucher(
                voucherName = this@toNewsState.voucherName,
                voucherCode = this@toNewsState.voucherCode
            )
        is VoucherListView.VoucherListConfig.VoucherDetailsConfig ->
            VoucherIntent.Redeem(
                index = this@toNewsState.cardId,
                codeCard = this@toNewsState.codeCard,
                parent = this@toNewsState.parent
            )
    }
}

/**
 * Dismissing the lottery produces Refresh, not the Dismiss that closing the list produces above.
 */
fun LotteryComponent.Intent2.toDetailsState(): StateSource = StateSource {
    when (this@toDetailsState) {
        is LotteryComponent.Intent2.DismissIntent -> VoucherIntent.Refresh
        is LotteryComponent.Intent2.VoucherIntent ->
            VoucherIntent.AddVoucher(
                voucherName = this@toDetailsState.voucherName,
                voucherCode = this@toDetailsState.voucherCode
            )
    }
}

/**
 * NoneConfiguration is the only route config handled, and it dismisses.
 */
fun VoucherRib.VoucherRouteConfig.toEmptyState(): StateSource = StateSource {
    when (this@toEmptyState) {
        is VoucherRib.VoucherRouteConfig.NoneConfiguration -> VoucherIntent.Dismiss
    }
}
