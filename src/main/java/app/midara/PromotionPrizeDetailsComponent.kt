/*
 * Builds the MVIKotlin store for the promotion prize details screen, and the class is itself that
 * store through delegation. The store starts from the state saved under the key, or from defaults.
 * A Load action runs at start. The given executor and PrizeReducer handle intents and messages.
 * The init block registers the same key so that the current state gets saved.
 */
package app.midara

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class PromotionPrizeDetailsComponent(
    executor: MidaRaViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PrizeStore, Store<PrizeIntent, PromotionPrizeDetailsState, PrizeEffect> by storeFactory.create<PrizeIntent, PromotionDetailsOverviewIntent, PrizeMessage, PromotionPrizeDetailsState, PrizeEffect>(
    name = "promotion_prize_details_store",
    bootstrapper = SimpleBootstrapper(PromotionDetailsOverviewIntent.Load),
    initialState = stateKeeper.consume(key = "promotion_prize_details_state", clazz = PromotionPrizeDetailsState::class)
        ?: PromotionPrizeDetailsState(),
    executorFactory = { executor },
    reducer = PrizeReducer(),
) {
    init {
        // The key must equal the one consumed above, and the lambda hands over whatever state the
        // store holds when the keeper saves.
        stateKeeper.register(key = "promotion_prize_details_state") { state }
    }

    private companion object
}
