/*
 * Maps a voucher screen action to a promotion intent wrapped as a StateSource.
 */
package app.mapping4

import state.StateSource
import app.voucher3.VoucherScreen
import promotion2.PromotionIntent

public fun VoucherScreen.VoucherAction.toPromotionIntent(): StateSource =
    object : StateSource {
        // Evaluated on each read. Dismiss becomes Dismiss, a voucher-code action becomes Redeem
        // with its name and code, and a benefit-parent action becomes Share. Since there is no
        // else branch, a new action subtype needs a branch here.
        override val state: PromotionIntent
            get() = when (this@toPromotionIntent) {
                is VoucherScreen.VoucherAction.DismissAction -> PromotionIntent.Dismiss

                is VoucherScreen.VoucherAction.VoucherCodeAction -> PromotionIntent.Redeem(
                    voucherName = this@toPromotionIntent.voucherName,
                    voucherCode = this@toPromotionIntent.voucherCode,
                )

                is VoucherScreen.VoucherAction.BenefitParentAction -> PromotionIntent.Share
            }
    }
