package app.mapping.navigation

import app.promotion.lottery3.LotteryAction
import app.voucher3.VoucherScreen.VoucherAction
import java.util.function.Supplier

/** The prize modal store's label as the action its screen sends to the parent, worked out on get(). */
fun LotteryAction.toVoucherAction(): Supplier<VoucherAction> = Supplier {
    when (val action = this) {
        is LotteryAction.Dismiss -> VoucherAction.DismissAction
        is LotteryAction.Navigate -> VoucherAction.BenefitParentAction(action.parent)
        is LotteryAction.ShowVoucher -> VoucherAction.VoucherCodeAction(action.voucherName, action.voucherCode)
    }
}
