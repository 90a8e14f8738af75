/*
 * Creates the add-card store from the factory with a default state and the given executor; its
 * message type is Nothing, so state stays initial and results are the only output.
 */
package app.selriren.addcard3

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AddCardStoreImpl(
    executor: AddCardExecutor,
    storeFactory: StoreFactory
) : AddCardStore,
    Store<AddCardIntent, AddCardState, AddCardResult> by storeFactory.create(
        name = "add_selriren_card_store",
        initialState = AddCardState(),
        executorFactory = { executor }
    ) {

    private companion object
}
