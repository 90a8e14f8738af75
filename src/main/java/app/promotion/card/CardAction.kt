/*
 * Defines the actions CardViewModel publishes. There is one case for each CardIntent case, with
 * the same name and fields, so each intent has a matching action. Every case is a StateHolder
 * through its sealed parent.
 */
package app.promotion.card

import app.multiactivity.MultiActivityCardItem
import app.multiactivity.MultiActivityVoucher
import app.promotion2.PromotionDetailsOverviewState
import state.StateHolder
import app.benefits.BenefitsParent
import app.voucher3.VoucherInfo

/**
 * Being sealed, this lets consumers match on every case without an else branch. A new case is only
 * published if CardViewModel.executeIntent gets a branch that builds it.
 */
sealed interface CardAction : StateHolder {
    object Dismiss : CardAction
    object Retry : CardAction
    class ActivateCard(
        val cardIndex: Int,
        val cardNumber: String,
        val activity: MultiActivityCardItem
    ) : CardAction
    object Reload : CardAction
    object ShowTerms : CardAction
    class CodeCardSelected(
        val cardIndex: Int,
        val codeCard: String,
        val parent: BenefitsParent
    ) : CardAction
    /**
     * Of all the fields here, only cardName may be null.
     */
    class CardListLoaded(
        val cardList: List<String>,
        val cardIndex: Int,
        val cardName: String?,
        val selectedCardNumber: String,
        val parent: BenefitsParent
    ) : CardAction
    class PrizeSelected(
        val prize: MultiActivityVoucher,
        val promotionDetailsState: PromotionDetailsOverviewState
    ) : CardAction
    class ShowMessage(val code: String, val description: String) : CardAction
    object NavigateBack : CardAction
    object ShowHelp : CardAction
    class VoucherCodeEntered(
        val voucherName: String,
        val voucherCode: String
    ) : CardAction
    class CardsLoaded(
        val cardIndex: Int,
        val codeCard: String,
        val data: List<VoucherInfo>,
        val parent: BenefitsParent
    ) : CardAction
}
