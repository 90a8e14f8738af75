/*
 * Creates the store named add_card_store through the factory, starting from a no-argument
 * AddCardState, and Kotlin delegation forwards every Store call to it.
 */
package app.addcard2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AddCardStoreWrapper(
    executor: AddCardExecutor,
    storeFactory: StoreFactory
) : StoreExecutor, Store<ItemBinding, AddCardState, AddCardEffect> by storeFactory.create(
    executorFactory = { executor },
    name = "add_card_store",
    initialState = AddCardState()
) {

    fun dispatch(intent: ItemBinding) = accept(intent)

    private companion object
}
