/*
 * Lists the inputs for VoucherExecutor. Open gives the navigation parent, Load gives card data
 * whose image is resolved, and Redeem gives the name and code to track.
 */
package app.voucher

import app.benefits.BenefitsParent
import voucher.card.VoucherCardViewRenderer

sealed interface VoucherIntent {
    object Dismiss : VoucherIntent
    object Back : VoucherIntent
    class Open(
        val parent: BenefitsParent
    ) : VoucherIntent

    class Load(
        val data: VoucherCardViewRenderer
    ) : VoucherIntent

    class Redeem(
        val voucherName: String,
        val voucherCode: String
    ) : VoucherIntent
}
