package app.factory3

import statekeeper.register
import statekeeper.consume
import mvi.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import analytics6.Observer
import statekeeper.StateKeeper

class StoresListStore(
    bootstrapper: StoresViewModel,
    executor: StoresExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ComponentBinding, Store<StoresAction, StoresListState, Nothing> {

    /**
     * Starts from the state saved under STATE_KEY when there is one, otherwise from defaults.
     */
    private val store = storeFactory.create<StoresAction, StoresListState, Nothing>(
        name = "stores_list_store",
        initialState = stateKeeper.consume(STATE_KEY, StoresListState::class) ?: StoresListState(),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = StoresListReducer()
    )

    init {
        // The supplier reads store.state at save time, so the latest state is kept rather than the
        // initial one.
        stateKeeper.register(STATE_KEY) { store.state }
    }

    override val state: StoresListState
        get() = store.state

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: StoresAction) {
        store.accept(intent)
    }

    override fun observe(observer: Observer<StoresListState>) = store.observe(observer)

    override fun subscribe(observer: Observer<StoresListState>) = store.subscribe(observer)

    /**
     * Same effect as accept.
     */
    fun dispatch(intent: StoresAction) {
        store.accept(intent)
    }

    private companion object {
        private const val STATE_KEY = "stores_list_state"
    }
}
