/*
 * Lists the inputs that CardViewModel.executeIntent accepts. Each case has a CardAction twin with
 * identical fields, and the view model copies those fields across unchanged.
 */
package app.promotion.card

import app.multiactivity.MultiActivityCardItem
import app.promotion2.PromotionDetailsOverviewState
import app.multiactivity.MultiActivityVoucher
import app.benefits.BenefitsParent
import app.voucher3.VoucherInfo

/**
 * Unlike CardAction, this does not extend StateHolder. Because it is sealed, executeIntent's when
 * needs no else branch. A new case here needs its own branch there, or it is never forwarded.
 */
sealed interface CardIntent {
    object Dismiss : CardIntent
    object Retry : CardIntent
    class ActivateCard(
        val cardIndex: Int,
        val cardNumber: String,
        val activity: MultiActivityCardItem
    ) : CardIntent
    object Reload : CardIntent
    object ShowTerms : CardIntent
    class CodeCardSelected(
        val cardIndex: Int,
        val codeCard: String,
        val parent: BenefitsParent
    ) : CardIntent
    class CardListLoaded(
        val cardList: List<String>,
        val cardIndex: Int,
        val cardName: String?,
        val selectedCardNumber: String,
        val parent: BenefitsParent
    ) : CardIntent
    class PrizeSelected(
        val prize: MultiActivityVoucher,
        val promotionDetailsState: PromotionDetailsOverviewState
    ) : CardIntent
    class ShowMessage(val code: String, val description: String) : CardIntent
    object NavigateBack : CardIntent
    object ShowHelp : CardIntent
    class VoucherCodeEntered(
        val voucherName: String,
        val voucherCode: String
    ) : CardIntent
    class CardsLoaded(
        val cardIndex: Int,
        val codeCard: String,
        val data: List<VoucherInfo>,
        val parent: BenefitsParent
    ) : CardIntent
}
