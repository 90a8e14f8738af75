/*
 * Defines the closed set of actions for the promotion feature. Bare objects are commands with no
 * payload, while data classes carry the voucher, code, card, index, tab or flag the command acts
 * on. Because the interface is sealed, a when over it can be checked for exhaustiveness.
 */
package app.promotion2

import app.multiactivity.MultiActivityCardItem
import app.multiactivity.BannerDetails
import app.multiactivity.MultiActivityVoucher

sealed interface PromotionAction {
    object Back : PromotionAction

    object Close : PromotionAction

    object Retry : PromotionAction

    object Dismiss : PromotionAction

    object Confirm : PromotionAction

    data class ShowVoucher(val voucherName: String, val voucherCode: String) : PromotionAction

    /**
     * qrBarCode is non-null, but barCode may be absent.
     */
    data class ShowQrCode(val qrBarCode: String, val barCode: String?) : PromotionAction

    object Submit : PromotionAction

    data class ShowDetails(val data: BannerDetails) : PromotionAction

    object Refresh : PromotionAction

    object Scan : PromotionAction

    data class OpenActivity(val activity: MultiActivityCardItem) : PromotionAction

    data class SelectItem(val index: Int) : PromotionAction

    data class SelectTab(val tab: Int) : PromotionAction

    object Load : PromotionAction

    data class ClaimPrize(val prize: MultiActivityVoucher) : PromotionAction

    object Reset : PromotionAction

    data class SelectPosition(val position: Int) : PromotionAction

    data class SelectCard(val itemId: Int) : PromotionAction

    /**
     * When constructed with no argument, enabled defaults to false.
     */
    data class SetEnabled(val enabled : Boolean = false) : PromotionAction

    data class SetPageCount(val pageCount: Int) : PromotionAction
}
