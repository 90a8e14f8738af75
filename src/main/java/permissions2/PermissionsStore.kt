/*
 * Wraps a store built by storeFactory and forwards each Store member to it, so callers use it as
 * both HistoryModel and Store. Initial state is consumed from stateKeeper under
 * "permissions_state" or defaults to PermissionsState(), the bootstrapper sends ChildConfig to the
 * executor, and the current state is registered under the same key for saving.
 */
package permissions2

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

class PermissionsStore(
    executor: PermissionsExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : HistoryModel, Store<PermissionsIntent, PermissionsState, FeedbackDetailsHost> {

    /**
     * executorFactory hands back the same executor on every call rather than building a new one.
     */
    private val store: Store<PermissionsIntent, PermissionsState, FeedbackDetailsHost> =
        storeFactory.create(
            name = "permissions_store",
            initialState = stateKeeper.consume(
                key = "permissions_state",
                clazz = PermissionsState::class
            ) ?: PermissionsState(),
            bootstrapper = SimpleBootstrapper(
                PermissionsAction.ChildConfig
            ),
            executorFactory = { executor },
            reducer = PermissionsReducer()
        )

    /**
     * Runs after the store field is set, as initializers run in order; the supplier reads state
     * only when saving happens.
     */
    init {
        stateKeeper.register(
            key = "permissions_state",
            supplier = {
                state
            }
        )
    }

    override val state: PermissionsState
        get() = store.state

    override fun accept(intent: PermissionsIntent) = store.accept(intent)

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun states(observer: Observer<PermissionsState>): Disposable =
        store.states(observer)

    override fun labels(observer: Observer<FeedbackDetailsHost>): Disposable =
        store.labels(observer)

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    private companion object
}
