package feature.bankcard.add

import d1.f_2

class CardIntentHandler : f_2<CardIntent, CardState>() {
    override fun h(
        intent: CardIntent, getState: () -> CardState
    ) {
        handleIntent(
            intent,
            getState
        )
    }
    /**
     * The when is an expression over the sealed CardIntent, so every new intent type must be
     * mapped here before this compiles.
     */
    protected fun handleIntent(intent: CardIntent, getState: () -> CardState) = when (intent) {
        is CardIntent.CancelIntent -> j(CardState.IdleState)
        is CardIntent.SubmitIntent -> j(CardState.LoadingState)
        is CardIntent.ResetIntent -> j(CardState.SuccessState)
        is CardIntent.AddCardIntent -> j(
            CardState.FormState(
                cardNumber = intent.cardNumber,
                expirationDate = intent.expirationDate,
                phoneNumber = intent.phoneNumber,
                saveCard = intent.saveCard,
                title = intent.title,
            )
        )
    }

}
