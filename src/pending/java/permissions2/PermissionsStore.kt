package permissions2

import X0.StateKeeper
import a1.Store
import a1.StoreConfig
import a1.StoreFactory
import f1.Observer
import f1.Subscription

class PermissionsStore(
    executor: PermissionsExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : HistoryModel, Store<PermissionsIntent, PermissionsState, PermissionsMessage> {

    /**
     * Starts from the state saved under "permissions_state", or from defaults when nothing was
     * saved. The bootstrapper fires ChildConfig once the store is created.
     */
    private val store: Store<PermissionsIntent, PermissionsState, PermissionsMessage> =
        storeFactory.create(
            name = "permissions_store",
            initialState = stateKeeper.consume(
                key = "permissions_state",
                klass = PermissionsState::class
            ) ?: PermissionsState(),
            bootstrapper = StoreConfig(
                actions = arrayOf(PermissionsAction.ChildConfig)
            ),
            executorFactory = { executor },
            reducer = PermissionsReducer()
        )

    /**
     * This registers the same key that is read above, so saved state round-trips. The callback
     * reads the current state at the moment of saving.
     */
    init {
        stateKeeper.register(
            key = "permissions_state",
            callback = {
                state
            }
        )
    }

    override val state: PermissionsState
        get() = store.state

    override fun accept(intent: PermissionsIntent) = store.accept(intent)

    override fun subscribe(observer: Observer<PermissionsState>): Subscription =
        store.subscribe(observer)

    override fun subscribeState(observer: Observer<PermissionsState>): Subscription =
        store.subscribeState(observer)

    override fun dispose() = store.dispose()

    private companion object
}
