package app.router.bind

import app.benefits.BenefitsParent
import app.stack.VoucherListModel

class VoucherPayload(
    private val lotteryId: Int,
    private val codeCard: String,
    private val vouchers: List<*>,
    private val benefitsParent: BenefitsParent,
) {
    /**
     * codeCard becomes the model's code. The voucher list is passed on as given.
     */
    fun toVoucherList() : VoucherListModel = VoucherListModel(
        lotteryId = lotteryId,
        vouchers = vouchers,
        code = codeCard,
        benefitsParent = benefitsParent
    )
}
