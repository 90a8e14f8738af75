/*
 * Builds the main store through the given factory, starting from a fresh MainState and using the
 * one MainProcessor instance as its executor.
 */
package app.main2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class MainStore(
    executor: MainProcessor,
    storeFactory: StoreFactory,
) : ItemBinding, Store<Action, MainState, Event> by storeFactory.create(
    name = "main_store",
    initialState = MainState(),
    executorFactory = { executor },
)
