/*
 * Delegates to a store made by the StoreFactory, starting from a new CardStateReducer, while
 * executorFactory hands back the same injected executor on every call.
 */
package feature.bankcard.add

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class CardStore(
    executor: CardIntentHandler,
    storeFactory: StoreFactory
) : StateStore, Store<CardIntent, CardStateReducer, CardState> by storeFactory.create(
    name = "add_bank_card_store",
    initialState = CardStateReducer(),
    executorFactory = { executor }
) {
    private companion object
}
