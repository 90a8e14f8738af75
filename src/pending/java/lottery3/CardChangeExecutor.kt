package lottery3

class CardChangeExecutor : d1.f_2<CardChangeIntent, CardChangeAction, LotteryAttemptsCardChangeState, CardChangeMessage, CardChangeCommand>() {

    /**
     * Both overrides only delegate, so the when blocks below hold all behaviour.
     */
    override fun g(action: CardChangeAction, getState: () -> LotteryAttemptsCardChangeState) {
        executeAction(action, getState)
    }

    override fun h(intent: CardChangeIntent, getState: () -> LotteryAttemptsCardChangeState) {
        executeIntent(intent, getState)
    }

    protected fun executeAction(action: CardChangeAction, getState: () -> LotteryAttemptsCardChangeState) {
        // Each loaded list is forwarded as CardsUpdated without any filtering.
        when (action) {
            is CardChangeAction.CardsLoaded -> CardChangeMessage.CardsUpdated(action.cards).dispatchMessage()
        }
    }

    protected fun executeIntent(intent: CardChangeIntent, getState: () -> LotteryAttemptsCardChangeState) {
        // Submitting only wraps the number in a command, so state stays unchanged.
        when (intent) {
            is CardChangeIntent.SubmitCardNumber -> j(CardChangeCommand.SubmitCardNumberCommand(intent.cardNumber))
        }
    }

    private fun CardChangeMessage.dispatchMessage() {
        f(this)
    }

}
