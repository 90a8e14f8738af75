/*
 * Routes bootstrapper actions and UI intents. Loaded cards become a CardsUpdated message for the
 * reducer. A submitted card number is only published as a command and never changes state.
 */
package lottery3

class CardChangeExecutor : executor.BaseExecutor<CardChangeIntent, CardChangeAction, LotteryAttemptsCardChangeState, CardChangeMessage, CardChangeCommand>() {

    /**
     * Both helpers only delegate, so the when blocks below hold all behaviour.
     */
    protected fun handleAction(action: CardChangeAction, getState: () -> LotteryAttemptsCardChangeState) {
        executeAction(action, getState)
    }

    protected fun handleIntent(intent: CardChangeIntent, getState: () -> LotteryAttemptsCardChangeState) {
        executeIntent(intent, getState)
    }

    override fun executeAction(action: CardChangeAction, getState: () -> LotteryAttemptsCardChangeState) {
        when (action) {
            is CardChangeAction.CardsLoaded -> CardChangeMessage.CardsUpdated(action.cards).dispatchMessage()
        }
    }

    override fun executeIntent(intent: CardChangeIntent, getState: () -> LotteryAttemptsCardChangeState) {
        // Submission is forwarded as a label only: getState is never read and no message reaches
        // the reducer.
        when (intent) {
            is CardChangeIntent.SubmitCardNumber -> publish(CardChangeCommand.SubmitCardNumberCommand(intent.cardNumber))
        }
    }

    /**
     * Shorthand so that messages reach the reducer through dispatch.
     */
    private fun CardChangeMessage.dispatchMessage() {
        dispatch(this)
    }

}
