/*
 * Wraps an MVIKotlin store built from the app executor and reducer, and forwards the Store calls
 * to it. The initial state comes from the state keeper when a saved one exists, otherwise defaults
 * are used. The current state is registered back under the same key, so the pin flag, network flag
 * and foreground timestamp survive recreation.
 */
package app.state3

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

class AppStore(
    executor: AppExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : UseCase, Store<AppIntent, AppState, AppEffect> {

    private val store = storeFactory.create(
        name = "app_store",
        initialState = stateKeeper.consume(key = "app_state", strategy = AppState.serializer()) ?: AppState(),
        executorFactory = { executor },
        reducer = AppStateReducer()
    )

    init {
        // The key and serializer must match the consume call above, or the saved state will not be
        // found on restore.
        stateKeeper.register(key = "app_state", strategy = AppState.serializer()) {
            state
        }
    }

    override val state: AppState
        get() = store.state

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() {
        store.init()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: AppIntent) {
        store.accept(intent = intent)
    }

    override fun states(observer: Observer<AppState>): Disposable {
        return store.states(observer = observer)
    }

    override fun labels(observer: Observer<AppEffect>): Disposable {
        return store.labels(observer = observer)
    }
}
