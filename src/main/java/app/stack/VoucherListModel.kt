/*
 * Plain holder pairing a card's id and code with its vouchers and BenefitsParent.
 */
package app.stack

import app.benefits.BenefitsParent
import app.voucher3.VoucherInfo

class VoucherListModel(
    val cardId: Int,
    val codeCard: String,
    val vouchers: List<VoucherInfo>,
    val benefitsParent: BenefitsParent
)
