/*
 * Declares the closed set of promotion events, each also a StateHolder. Data objects carry no
 * payload, while data classes carry the voucher, URL, banner, code, prize or card data an event
 * needs. Both kinds compare by value.
 */
package app.promotion2

import app.multiactivity.MultiActivityCardItem
import app.multiactivity.BannerDetails
import app.multiactivity.MultiActivityVoucher
import app.benefits.BenefitsParent
import state.StateHolder

sealed interface PromotionEvent : StateHolder {
    data object Cancel : PromotionEvent

    data object Skip : PromotionEvent

    data object Reload : PromotionEvent

    data object Continue : PromotionEvent

    data object Next : PromotionEvent

    data object ClearSelection : PromotionEvent

    data class ShowVoucherDetails(val voucherName: String, val voucherCode: String) : PromotionEvent

    data class ShowUrl(val url: String) : PromotionEvent

    data class ShowData(val data: BannerDetails, val parent: BenefitsParent) : PromotionEvent

    data class ShowCode(val code: String, val description: String) : PromotionEvent

    /**
     * Bundles the prize with a whole PromotionDetailsOverviewState value.
     */
    data class ShowPrize(val prize: MultiActivityVoucher, val promotionDetailsState: PromotionDetailsOverviewState) :
        PromotionEvent

    data class ShowCardList(
        val cardList: List<String>,
        val selectedIndex: Int,
        val cardName: String?,
        val selectedCardNumber: String
    ) : PromotionEvent

    data class ShowCardActivity(
        val index: Int, val cardNumber: String, val activity: MultiActivityCardItem
    ) : PromotionEvent

    data class ShowCardCode(
        val index: Int, val codeCard: String, val parent: BenefitsParent
    ) : PromotionEvent

    /**
     * CardInfo is an abstract class rather than a fixed case. Implementers supply the index, code,
     * card list and parent through getters. A when over PromotionEvent can cover all of them with
     * a single is CardInfo branch.
     */
    abstract class CardInfo : PromotionEvent {
        abstract fun getIndex(): Int

        abstract fun getCode(): String

        abstract fun getCards(): List<String>

        abstract fun getParent(): BenefitsParent
    }
}
