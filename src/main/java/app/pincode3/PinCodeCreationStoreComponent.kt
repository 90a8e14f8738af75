/*
 * Wraps an MVIKotlin store built by storeFactory from PinCodeExecutor and PinCodeReducer, passing
 * every Store call straight through to it. On construction it restores any state saved under
 * "pin_code_creation_state" in the StateKeeper. It then registers a supplier under the same key,
 * so the current state is saved and handed back when the component is recreated.
 */
package app.pincode3

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

class PinCodeCreationStoreComponent(
    executor: PinCodeExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PinCodeCreationComponent, Store<PinCodeCreationIntent, PinCodeCreationState, ExportTarget> {

    private val store: Store<PinCodeCreationIntent, PinCodeCreationState, ExportTarget>
    override val state: PinCodeCreationState
        get() = store.state

    init {
        // State is consumed before the store is created so that a restored state becomes the
        // store's initial state. When nothing was saved, the default PinCodeCreationState is used.
        val savedState = stateKeeper.consume("pin_code_creation_state", PinCodeCreationState::class)
        this.store = storeFactory.create(
            name = "pin_code_creation_store",
            initialState = savedState ?: PinCodeCreationState(),
            executorFactory = { executor },
            reducer = PinCodeReducer()
        )
        // The key must match the one consumed above, and the supplier reads store.state at save
        // time rather than now.
        stateKeeper.register("pin_code_creation_state") { state }
    }

    override fun dispose() {
        store.dispose()
    }

    /**
     * Intents go through dispatch to the store's accept, which is the only path into the store.
     */
    override fun accept(intent: PinCodeCreationIntent) {
        dispatch(intent = intent)
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() {
        store.init()
    }

    override fun labels(observer: Observer<ExportTarget>): Disposable {
        return store.labels(observer)
    }

    override fun states(observer: Observer<PinCodeCreationState>): Disposable {
        return store.states(observer)
    }

    fun dispatch(intent: PinCodeCreationIntent) {
        store.accept(intent)
    }
}
