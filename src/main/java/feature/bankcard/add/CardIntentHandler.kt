/*
 * Executor that answers each CardIntent by publishing a matching CardState, without reading the
 * current store state.
 */
package feature.bankcard.add

import executor.BaseExecutor

class CardIntentHandler : BaseExecutor<CardIntent, Nothing, CardStateReducer, Nothing, CardState>() {
    override fun executeIntent(
        intent: CardIntent, getState: () -> CardStateReducer
    ) {
        handleIntent(
            intent,
            getState
        )
    }
    /**
     * Cancel gives IdleState, Submit gives LoadingState, Reset gives SuccessState, and
     * AddCardIntent copies its five fields unchanged into a FormState; as an expression over a
     * sealed interface, this when must gain a branch for any new intent.
     */
    protected fun handleIntent(intent: CardIntent, getState: () -> CardStateReducer) = when (intent) {
        is CardIntent.CancelIntent -> publish(CardState.IdleState)
        is CardIntent.SubmitIntent -> publish(CardState.LoadingState)
        is CardIntent.ResetIntent -> publish(CardState.SuccessState)
        is CardIntent.AddCardIntent -> publish(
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
