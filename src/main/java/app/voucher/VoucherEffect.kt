/*
 * Lists the one-time outputs that the voucher store publishes for its host: dismiss, back, open a
 * card, loaded data and redemption.
 */
package app.voucher

import app.benefits.BenefitsParent
import state.StateHolder
import voucher.card.VoucherCardViewRenderer

interface VoucherEffect : StateHolder {
    object Dismissed : VoucherEffect

    object Backed : VoucherEffect

    /**
     * Joins the card id and code from the store payload with the parent that the Open intent gave.
     */
    class Opened(
        val cardId: Int,
        val codeCard: String,
        val parent: BenefitsParent
    ) : VoucherEffect

    /** Voucher data with its image already resolved by the image manager. */
    class Loaded(
        val data: VoucherCardViewRenderer,
        val parent: BenefitsParent
    ) : VoucherEffect

    class Redeemed(
        val voucherName: String,
        val voucherCode: String
    ) : VoucherEffect
}
