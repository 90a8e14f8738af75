/*
 * Wraps an MVIKotlin store for the promotion attempts screen behind the CardListStore interface.
 * At construction it restores a saved PromotionDetailsAttemptsState from the StateKeeper, or
 * builds a fresh one from the CardList payload. It then creates the store with the injected
 * executor, a PromotionReducer and a bootstrapper that issues Load. Intents travel accept →
 * dispatch → store.accept, while state, labels and states are read straight from the wrapped
 * store.
 */
package app.cardselection

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import cardlist.ui.CardList

internal class PromotionDetailsAttemptsStore(
    executor: PromotionMiddleware,
    payload: CardList,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : CardListStore {

    private val store: Store<CardAction, PromotionDetailsAttemptsState, SelectionAction>

    init {
        // One key is used for both consume and register, so state saved by an earlier instance is
        // found here.
        val keyName = "promotion_details_attempts_state"
        val config = SimpleBootstrapper(PromotionDetailsOverviewIntent.Load)
        // Returns null when nothing was saved, which selects the fallback built from the payload
        // below.
        val savedState = stateKeeper.consume(keyName, PromotionDetailsAttemptsState::class)

        val initialState = savedState
            ?: PromotionDetailsAttemptsState(
                card = payload.selectedCardNumber,
                info = payload.cardName
            )

        val reducer = PromotionReducer()

        store = storeFactory.create(
            name = "promotion_details_attempts_store",
            initialState = initialState,
            bootstrapper = config,
            executorFactory = { executor },
            reducer = reducer
        )

        // Saves the current state whenever the state keeper asks for it
        stateKeeper.register(keyName) { state }
    }

    override val state: PromotionDetailsAttemptsState get() = store.state as PromotionDetailsAttemptsState

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() {
        // MVIKotlin runs the bootstrapper during init, so the Load intent is dispatched only after
        // this call.
        store.init()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: CardAction) {
        dispatch(intent)
    }

    override fun labels(observer: Observer<SelectionAction>): Disposable {
        return store.labels(observer)
    }

    override fun states(observer: Observer<PromotionDetailsAttemptsState>): Disposable {
        return store.states(observer)
    }

    /**
     * Public entry point that accept also goes through; both paths end in store.accept.
     */
    fun dispatch(intent: CardAction) {
        store.accept(intent)
    }
}
