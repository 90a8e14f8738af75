/*
 * Builds the overview screen's MVI store. It starts from a state restored from StateKeeper, or
 * from an empty default if none was saved. It delegates the Store interface to a factory-made
 * instance that runs the given view model as executor and PromotionReducer for reducing.
 */
package app.promotion2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume

internal class PromotionDetailsOverviewStore(
    executor: PromotionDetailViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : Processor, Store<PromotionAction, PromotionDetailsOverviewState, PromotionEvent> by
        storeFactory.create(
            name = "promotion_details_overview_store",
            initialState = stateKeeper.consume(
                key = "promotion_details_overview_state",
                clazz = PromotionDetailsOverviewState::class
            ) ?: PromotionDetailsOverviewState(),
            executorFactory = { executor },
            reducer = PromotionReducer()
        ) {

    init {
        // Registers the current state for saving under the same key that consume reads, so a
        // mismatch would stop restoration.
        stateKeeper.register(key = "promotion_details_overview_state") { this.state }
    }

    private companion object
}
