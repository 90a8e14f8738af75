/*
 * Wraps an MVIKotlin store built by the factory and forwards every Store member to it.
 * Construction restores state saved under a fixed key from the StateKeeper and registers a
 * supplier so the current state is saved again under that key.
 */
package blockcard.store


import statekeeper.consume
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

class VelreRoStore(
    executor: VelreRoExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : VelreRoStoreApi, Store<VelreRoEvent, VelreRoState, VelreRoIntent> {
    override val state: VelreRoState get() = store.state

    override val isDisposed: Boolean get() = store.isDisposed

    /**
     * Assigned only in the init block; the forwarding members read it after construction.
     */
    private val store: Store<VelreRoEvent, VelreRoState, VelreRoIntent>

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    override fun accept(intent: VelreRoEvent) = store.accept(intent)

    override fun labels(observer: Observer<VelreRoIntent>): Disposable =
        store.labels(observer)

    override fun states(observer: Observer<VelreRoState>): Disposable =
        store.states(observer)

    private companion object {
        private const val KEY = "block_bank_card_state"
    }

    init {
        // The executor factory returns the same executor instance on every call.
        store = storeFactory.create(
            name = "block_bank_card_store",
            initialState = stateKeeper.consume(KEY, VelreRoState::class) ?: VelreRoState(),
            executorFactory = { executor },
            reducer = VelreRoReducer()
        )

        // The supplier reads the store state when saving happens, not at registration.
        stateKeeper.register(KEY) { state }
    }
}
