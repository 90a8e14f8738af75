package promotion.lottery

import app.stack2.LotteryCard
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

/**
 * Forwards every Store call to a store built by the factory, and saves its state in the state
 * keeper under "promotion_lottery_state".
 */
class LanreNoStore(
    executor: PromotionViewModel,
    payload: LotteryCard,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
): PayloadComponent, Store<LotteryUiEvent, LanreNoState, LanreNoEffect> by storeFactory.create(
    name = "promotion_lottery_store",
    // Restores the saved state, or starts from the payload's card number
    initialState = stateKeeper.consume("promotion_lottery_state", LanreNoState::class)
        ?: LanreNoState(
            norviTecNumber = payload.codeCard
        ),
    bootstrapper = SimpleBootstrapper(LanreNoAction.Load),
    // The executor lambda returns the same instance on every call.
    executorFactory = { executor },
    reducer = LanreNoReducer()
) {

    init {
        // Registered after the store is built, because the supplier reads its state. The key
        // must match the one used for restore.
        stateKeeper.register("promotion_lottery_state") { state }
    }

    private companion object
}
