package app.addcard2

import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2

/**
 * The store starts from a default AddCardState, and executorFactory returns this same executor
 * instance on every call.
 */
class AddCardStoreWrapper(
    executor: AddCardExecutor,
    storeFactory: g_2
) : StoreExecutor, e_2<ItemBinding, AddCardState, AddCardEffect> by storeFactory.create(
    executorFactory = { executor },
    name = "add_card_store",
    initialState = AddCardState()
) {

    // Forwards the intent to the delegated store.
    fun dispatch(intent: ItemBinding) = accept(intent)

    private companion object
}
