package app.loyaltycard.history

import d1.f_2

class NorviTecHistoryExecutor :
    f_2<NorviTecHistoryChangeIntent, NorviTecHistoryChangeAction, NorviTecHistoryChangeState, NorviTecHistoryChangeMessage, NorviTecIdentifier>() {

    override fun h(
        intent: NorviTecHistoryChangeIntent,
        getState: () -> NorviTecHistoryChangeState
    ) = when (intent) {
        is NorviTecHistoryChangeIntent.SelectCard -> {
            // The selection does not change state; the number goes out wrapped in
            // NorviTecIdentifier.Default.
            j(NorviTecIdentifier.Default(intent.cardNumber))
        }
    }

    override fun g(
        action: NorviTecHistoryChangeAction,
        getState: () -> NorviTecHistoryChangeState
    ) = when (action) {
        is NorviTecHistoryChangeAction.CardsLoaded -> {
            // The loaded list is forwarded unchanged for the reducer to store.
            f(NorviTecHistoryChangeMessage.CardsUpdated(action.cards))
        }
    }
}
