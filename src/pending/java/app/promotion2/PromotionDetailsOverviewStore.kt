package app.promotion2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import f1.Observer
import f1.Subscription
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume

internal class PromotionDetailsOverviewStore(
    executor: PromotionDetailViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : Processor, Store {

    /**
     * The last saved state is restored under the same key that init registers. A default state is
     * used when nothing was saved.
     */
    private val store =
        storeFactory.create<PromotionAction, PromotionDetailsOverviewState, Nothing, Nothing>(
            name = "promotion_details_overview_store",
            initialState = stateKeeper.consume(
                key = "promotion_details_overview_state",
                clazz = PromotionDetailsOverviewState::class
            ) ?: PromotionDetailsOverviewState(),
            executorFactory = { executor },
            reducer = PromotionReducer()
        )

    init {
        // Saving reads the live store state at that moment, not the state this store started with.
        stateKeeper.register(key = "promotion_details_overview_state") { this.state }
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: Any?) {
        // Only PromotionAction is accepted. Any other value, including null, throws
        // ClassCastException.
        dispatch(intent as PromotionAction)
    }

    override fun subscribe(observer: Observer<Any?>): Subscription {
        return store.subscribe(observer)
    }

    override fun observe(observer: Observer<Any?>): Subscription {
        return store.observe(observer)
    }

    override fun dispatch(intent: PromotionAction) {
        store.accept(intent)
    }

    override val state: PromotionDetailsOverviewState
        get() = store.state

    private companion object
}
