package app.flow.lottery

import app.lottery.activity.LotteryView.LotteryState
import app.promotion2.PromotionEvent
import state.StateSource

/**
 * The promotion overview's events as the overview's outputs to the promotion details router; null
 * for the events its own stack handles (StackComponent) or that end there.
 */
fun PromotionEvent.toStateFlow(): StateSource = StateSource {
    when (val event = this) {
        is PromotionEvent.Skip -> LotteryState.InitialState
        is PromotionEvent.ClearSelection -> LotteryState.InitialState
        // The add-card prompt's create card (after its close) goes on to the card creation.
        is PromotionEvent.Cancel -> LotteryState.EmptyState
        is PromotionEvent.Next -> LotteryState.LoadingState
        is PromotionEvent.ShowCardList -> LotteryState.CardListState(
            event.cardList, event.selectedIndex, event.cardName, event.selectedCardNumber
        )
        is PromotionEvent.ShowCode -> LotteryState.DescriptionState(event.code, event.description)
        is PromotionEvent.ShowCardCode -> LotteryState.CodeCardState(event.index, event.codeCard, event.parent)
        is PromotionEvent.ShowPrize -> LotteryState.PrizeState(event.prize, event.promotionDetailsState)
        is PromotionEvent.ShowVoucherDetails -> LotteryState.VoucherState(event.voucherName, event.voucherCode)
        is PromotionEvent.ShowCardActivity -> LotteryState.CardSelectedState(event.index, event.cardNumber, event.activity)
        else -> null
    }
}
