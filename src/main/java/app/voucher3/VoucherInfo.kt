package app.voucher3

import app.benefits.BenefitsParent

class VoucherInfo(
    val id: String?,
    val title: String,
    val description: String,
    val voucherName: String,
    val voucherCode: String,
    val subtitle: String?,
    val benefitParent: BenefitsParent,
) {
    /**
     * True unless the code exactly equals the card marker. The comparison is case-sensitive.
     */
    val isCodeRequired: Boolean
        get() = voucherCode != CARD_CODE

    private companion object {
        // Voucher code marking a benefit that needs no code to be shown
        private const val CARD_CODE = "__card__"
    }
}
