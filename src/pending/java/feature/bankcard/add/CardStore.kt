package feature.bankcard.add

import a1.Store
import a1.StoreFactory

/**
 * The executorFactory lambda returns the same handler on every call.
 */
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
