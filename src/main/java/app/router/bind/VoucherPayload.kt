package app.router.bind

import app.benefits.BenefitsParent
import app.stack.VoucherListModel
import app.voucher3.VoucherInfo

class VoucherPayload(
    private val id: Int,
    private val codeCard: String,
    private val data: List<VoucherInfo>,
    private val benefitsParent: BenefitsParent,
) {
    /**
     * id becomes the model's card id. The voucher list is passed on as given.
     */
    fun toVoucherList() : VoucherListModel = VoucherListModel(
        cardId = id,
        vouchers = data,
        codeCard = codeCard,
        benefitsParent = benefitsParent
    )
}
