/*
 * Builds the card creation store by delegating to the given StoreFactory, starting from a default
 * CardCreateStoreState. The executor factory returns the one instance that was passed in.
 */
package card.create

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class CardCreateFeature(
    executor: CardCreateActor,
    storeFactory: StoreFactory
) : CardCreateStore, Store<CardCreateIntent, CardCreateStoreState, CardCreateState> by (with(storeFactory) {
    create(
        name = "card_create_store",
        initialState = CardCreateStoreState(),
        executorFactory = { executor }
    )
}) {
    private companion object
}
