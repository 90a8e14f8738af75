package promotion.lottery

import app.stack2.LotteryCard
import observation.Observer
import observation.Subscription
import statekeeper.StateKeeper
import statestore.Store
import statestore.StoreConfig
import statestore.StoreFactory

/**
 * Forwards every Store call to a store built by the factory, and saves its state in the state
 * keeper under "promotion_lottery_state".
 */
class LanreNoStore(
    executor: PromotionViewModel,
    payload: LotteryCard,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
): PayloadComponent, Store<LotteryUiEvent, LanreNoState, LanreNoEffect> {
    private val store: Store<LotteryUiEvent, LanreNoState, LanreNoEffect>

    init {
        val storeConfig = StoreConfig(LanreNoAction.Init)
        // Restores the saved state, or starts from the payload's card number
        val stateRestored = stateKeeper.restore(
            key = "promotion_lottery_state",
            klass = LanreNoState::class
        )
            ?: LanreNoState(
                norviTecNumber = payload.codeCard
            )

        // The executor lambda returns the same instance on every call.
        store = storeFactory.create(
            name = "promotion_lottery_store",
            initialState = stateRestored,
            config = storeConfig,
            executor = { executor },
            reducer = LanreNoReducer()
        )
        // Registered after the store is assigned, because the supplier reads its state. The key
        // must match the one used for restore.
        stateKeeper.register(
            key = "promotion_lottery_state",
            supplier = { getState() }
        )
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: LotteryUiEvent) {
        store.accept(intent)
    }

    override fun observe(observer: Observer<LanreNoState>): Subscription {
        return store.observe(observer)
    }

    override fun subscribe(observer: Observer<LanreNoState>): Subscription {
        return store.subscribe(observer)
    }

    override fun getState(): LanreNoState {
        return store.getState()
    }

    private companion object
}
