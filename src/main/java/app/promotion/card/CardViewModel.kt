/*
 * Relays card intents unchanged: each CardIntent turns into the CardAction of the same name, which
 * is then published. No branch reads getState or changes the state, so all the logic is field
 * copying.
 */
package app.promotion.card

import executor.BaseExecutor

class CardViewModel : BaseExecutor<CardIntent, Nothing, PromotionDetailsState, Nothing, CardAction>() {
    override fun executeIntent(intent: CardIntent, getState: () -> PromotionDetailsState) {
        // Each branch calls publish exactly once, so one intent yields one action. Arguments are
        // positional and follow each action's constructor order. For example, CardsLoaded passes
        // cardIndex, then codeCard, data and parent.
        when (intent) {
            is CardIntent.ActivateCard ->
                publish(CardAction.ActivateCard(intent.cardIndex, intent.cardNumber, intent.activity))
            is CardIntent.CardListLoaded ->
                publish(CardAction.CardListLoaded(intent.cardList, intent.cardIndex,
                                            intent.cardName, intent.selectedCardNumber, intent.parent))
            is CardIntent.CardsLoaded ->
                publish(CardAction.CardsLoaded(intent.cardIndex, intent.codeCard, intent.data, intent.parent))
            is CardIntent.Dismiss -> publish(CardAction.Dismiss)
            is CardIntent.CodeCardSelected ->
                publish(CardAction.CodeCardSelected(intent.cardIndex, intent.codeCard, intent.parent))
            is CardIntent.NavigateBack -> publish(CardAction.NavigateBack)
            is CardIntent.Reload -> publish(CardAction.Reload)
            is CardIntent.Retry -> publish(CardAction.Retry)
            is CardIntent.ShowHelp -> publish(CardAction.ShowHelp)
            is CardIntent.ShowMessage ->
                publish(CardAction.ShowMessage(intent.code, intent.description))
            is CardIntent.PrizeSelected ->
                publish(CardAction.PrizeSelected(intent.prize, intent.promotionDetailsState))
            is CardIntent.ShowTerms -> publish(CardAction.ShowTerms)
            is CardIntent.VoucherCodeEntered ->
                publish(CardAction.VoucherCodeEntered(intent.voucherName, intent.voucherCode))
        }
    }
}
