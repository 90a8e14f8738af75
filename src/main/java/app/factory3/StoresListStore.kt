/*
 * Wraps an MVIKotlin store for the store list screen and forwards every Store call to it. The
 * initial state comes from the state keeper under STATE_KEY when saved state is present, and
 * otherwise is a default StoresListState. StoresListReducer applies the events to that state.
 */
package app.factory3

import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.essenty.statekeeper.StateKeeper

class StoresListStore(
    bootstrapper: StoresViewModel,
    executor: StoresViewModel2,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ComponentBinding, Store<StoresAction, StoresListState, StoresResult> {

    private val store = storeFactory.create(
        name = "stores_list_store",
        initialState = stateKeeper.consume(STATE_KEY, StoresListState::class) ?: StoresListState(),
        bootstrapper = bootstrapper as Bootstrapper<StoresViewState>,
        executorFactory = { executor },
        reducer = StoresListReducer()
    )

    init {
        // The supplier reads store.state when the keeper saves, so it captures the latest state
        // rather than the one at construction.
        stateKeeper.register(STATE_KEY) { store.state }
    }

    override val state: StoresListState
        get() = store.state

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() = store.init()

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: StoresAction) {
        store.accept(intent)
    }

    override fun states(observer: Observer<in StoresListState>) = store.states(observer)

    override fun labels(observer: Observer<in StoresResult>) = store.labels(observer)

    /**
     * Does the same as accept and passes the intent straight to the inner store.
     */
    fun dispatch(intent: StoresAction) {
        store.accept(intent)
    }

    private companion object {
        private const val STATE_KEY = "stores_list_state"
    }
}
