/*
 * Creates the MVI store for the catalog screen by delegating to StoreFactory, with the given
 * bootstrapper, executor and reducer. The initial state comes from the StateKeeper if a saved one
 * exists. Otherwise it is built from the payload's position and header. The init block registers
 * the same key so the current state is saved later.
 */
package app.bankcard.detail

import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.mapping.feed.toFeedbackStream
import app.catalog.Banner
import app.viewrenderer.HeaderViewRenderer
import com.arkivanov.essenty.statekeeper.StateKeeper
class HistoryModel(
    bootstrapper: CardDetailViewModel,
    executor: CatalogSpecialExecutor,
    payload: Banner,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : Store<CatalogSpecialIntent, CatalogSpecialState, CatalogSpecialEffect> by storeFactory.create(
    name = "catalog_special_store",
    initialState = stateKeeper.consume(CATALOG_STATE_KEY, CatalogSpecialState::class)
        ?: CatalogSpecialState(
            id = payload.position,
            header = payload.toFeedbackStream().state as HeaderViewRenderer
        ),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = CatalogSpecialReducer()
), CatalogSpecialStore {
    private companion object {
        const val CATALOG_STATE_KEY = "catalog_special_state"
    }

    init {
        // The lambda reads the store's state when the keeper saves, so the latest state is stored
        // under the key that consume reads.
        stateKeeper.register(CATALOG_STATE_KEY) { state }
    }
}
