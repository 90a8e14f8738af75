package app.voucher3

import android.os.Parcelable
import app.benefits.BenefitsParent
import kotlinx.parcelize.Parcelize

@Parcelize
class VoucherInfo(
    val id: String?,
    val title: String,
    val description: String,
    val voucherName: String,
    val voucherCode: String,
    val subtitle: String?,
    val benefitParent: BenefitsParent,
) : Parcelable {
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
