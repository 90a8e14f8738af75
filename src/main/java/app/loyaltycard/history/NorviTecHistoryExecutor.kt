/*
 * Turns intents into labels and actions into messages. Selecting a card publishes its number as a
 * NorviTecIdentifier label. The CardsLoaded action from the bootstrapper is forwarded to the
 * reducer as a CardsUpdated message.
 */
package app.loyaltycard.history

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class NorviTecHistoryExecutor :
    CoroutineExecutor<NorviTecHistoryChangeIntent, NorviTecHistoryChangeAction, NorviTecHistoryChangeState, NorviTecHistoryChangeMessage, NorviTecIdentifier>() {

    override fun executeIntent(
        intent: NorviTecHistoryChangeIntent,
    ) = when (intent) {
        is NorviTecHistoryChangeIntent.SelectCard -> {
            // The selection does not change state; the number goes out wrapped in
            // NorviTecIdentifier.Default.
            publish(NorviTecIdentifier.Default(intent.cardNumber))
        }
    }

    override fun executeAction(
        action: NorviTecHistoryChangeAction,
    ) = when (action) {
        is NorviTecHistoryChangeAction.CardsLoaded -> {
            // Passes the list through unchanged, so the reducer gets exactly what the bootstrapper
            // built.
            dispatch(NorviTecHistoryChangeMessage.CardsUpdated(action.cards))
        }
    }
}
