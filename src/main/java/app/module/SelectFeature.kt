/*
 * Builds the select store by delegating to StoreFactory, starting from a SelectState restored by
 * StateKeeper or else one holding the payload's items.
 */
package app.module

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.card.factory.ItemList
import app.model4.Item
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume

internal class SelectFeature(
    executor: SelectExecutor,
    payload: ItemList,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ScreenModule,
    Store<SelectIntent, SelectState, SelectAction> by storeFactory.create(
        name = "feedback_new_type_select_store",
        executorFactory = { executor },
        initialState = stateKeeper.consume(
            "feedback_new_type_select_state",
            SelectState::class
        )
            ?: SelectState(payload.items as List<Item>)

    ) {

    init {
        // Registers a supplier of the current state under the same key that consume reads, so a
        // rebuild restores the latest list instead of the payload.
        stateKeeper.register("feedback_new_type_select_state") { state }
    }
}
