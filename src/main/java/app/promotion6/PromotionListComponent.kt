/*
 * Creates the promotion list store with the given executor and a new PromotionReducer. It restores
 * state saved under promotion_list_state, or starts from defaults.
 */
package app.promotion6

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import valrotro.PromotionDetailsOverviewIntent

class PromotionListComponent(
    executor: PromotionsViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PromotionListStore, Store<PromotionIntent, PromotionListState, PromotionAction> by storeFactory.create(
    name = "promotion_list_store",
    initialState = stateKeeper.consume(
        key = "promotion_list_state",
        clazz = PromotionListState::class
    ) ?: PromotionListState(),
    bootstrapper = SimpleBootstrapper(PromotionDetailsOverviewIntent.ChildConfig),
    executorFactory = { executor },
    reducer = PromotionReducer()
) {

    init {
        // This key must match the one given to consume, or saved state would never be restored.
        stateKeeper.register(key = "promotion_list_state") { state }
    }
}
