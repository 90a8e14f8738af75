package app.promotion.card

class CardViewModel : d1.f_2<CardIntent, Nothing, CardState, Nothing, CardAction>() {
    /**
     * Every intent becomes the CardAction of the same name, carrying the same field values.
     */
    override fun h(intent: CardIntent, getState: () -> CardState) {
        // Arguments are positional. Swapping same-typed fields, such as code and description in
        // ShowMessage, would still compile but exchange the values.
        when (intent) {
            is CardIntent.ActivateCard ->
                j(CardAction.ActivateCard(intent.cardIndex, intent.cardNumber, intent.activity))
            is CardIntent.CardListLoaded ->
                j(CardAction.CardListLoaded(intent.cardList, intent.cardIndex,
                                            intent.cardName, intent.selectedCardNumber, intent.parent))
            is CardIntent.CardsLoaded ->
                j(CardAction.CardsLoaded(intent.cardIndex, intent.codeCard, intent.data, intent.parent))
            is CardIntent.Dismiss -> j(CardAction.Dismiss)
            is CardIntent.CodeCardSelected ->
                j(CardAction.CodeCardSelected(intent.cardIndex, intent.codeCard, intent.parent))
            is CardIntent.NavigateBack -> j(CardAction.NavigateBack)
            is CardIntent.Reload -> j(CardAction.Reload)
            is CardIntent.Retry -> j(CardAction.Retry)
            is CardIntent.ShowHelp -> j(CardAction.ShowHelp)
            is CardIntent.ShowMessage ->
                j(CardAction.ShowMessage(intent.code, intent.description))
            is CardIntent.PrizeSelected ->
                j(CardAction.PrizeSelected(intent.prize, intent.promotionDetailsState))
            is CardIntent.ShowTerms -> j(CardAction.ShowTerms)
            is CardIntent.VoucherCodeEntered ->
                j(CardAction.VoucherCodeEntered(intent.voucherName, intent.voucherCode))
        }
    }
}
