package app.cardselection

import statekeeper.register
import statekeeper.consume
import statekeeper.StateKeeper
import mvi.Store
import mvi.StoreConfig
import com.arkivanov.mvikotlin.core.store.StoreFactory
import cardlist.ui.PromotionDetailsPayload
import analytics6.Observer
import analytics6.Subscription

internal class PromotionDetailsAttemptsStore(
    executor: PromotionMiddleware,
    payload: PromotionDetailsPayload,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : CardListStore, Store {

    private val store: Store

    init {
        // One key is used both to consume and to register, so saved and restored state meet.
        val keyName = "promotion_details_attempts_state"
        val config = StoreConfig(PromotionDetailsOverviewIntent.ChildConfig.INIT)
        // If a state was saved under keyName, a recreated screen resumes from it instead of
        // starting over.
        val savedState = stateKeeper.consume(keyName, PromotionDetailsAttemptsState::class)

        // With nothing saved, start from the payload's card and info, with every other field at
        // its default.
        val initialState = savedState
            ?: PromotionDetailsAttemptsState(
                card = payload.card,
                info = payload.info
            )

        val reducer = PromotionReducer()

        store = storeFactory.create(
            name = "promotion_details_attempts_store",
            initialState = initialState,
            config = config,
            executorFactory = { executor },
            reducer = reducer
        )

        // Saves the current state whenever the state keeper asks for it
        stateKeeper.register(keyName) { getState() }
    }

    /**
     * The cast relies on the store holding the same type as its initial state.
     */
    override fun getState(): PromotionDetailsAttemptsState = store.state as PromotionDetailsAttemptsState

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: StoresIntent) {
        dispatch(intent)
    }

    override fun subscribe(observer: Observer): Subscription {
        return store.subscribe(observer)
    }

    override fun subscribeToStates(observer: Observer): Subscription {
        return store.subscribeToStates(observer)
    }

    fun dispatch(intent: StoresIntent) {
        store.accept(intent)
    }
}
