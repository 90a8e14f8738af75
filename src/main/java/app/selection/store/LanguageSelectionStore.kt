/*
 * Builds the language-selection store by delegating to a store made by the factory. It starts from
 * state restored from the StateKeeper, or from an empty state, and registers the same key so the
 * current state can be saved again.
 */
package app.selection.store

import statekeeper.consume
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class LanguageSelectionStore(
    bootstrapper: LocaleCatalogBootstrapper,
    executor: LanguageSelectionExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : Store<LanguageSelectionIntent, LanguageSelectionState, Any> by storeFactory.create(
    name = "language_selection_store",
    initialState = stateKeeper.consume(
        key = "language_selection_state",
        clazz = LanguageSelectionState::class
    ) ?: LanguageSelectionState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = LanguageSelectionReducer()
), LanguageSelectionApi {

    // The key must match the one passed to consume, or saved state would never come back.
    init {
        // Saves the current state so it can be restored later
        stateKeeper.register("language_selection_state") { state }
    }
}
