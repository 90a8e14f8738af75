package app.thanks

import observerkit.Observer
import observerkit.Subscription
import storekit.Store
import storekit.StoreFactory

class ThanksStore(
    executor: ThanksExecutor,
    storeFactory: StoreFactory
) : FactoryComponent<Marker, State>, Store<Marker, State, Nothing> {

    /**
     * Every override below forwards to this store. The factory lambda returns the same executor
     * instance on every call, so that executor is shared rather than recreated.
     */
    private val store: Store<Marker, State, Nothing> =
        storeFactory.create(
            name = "thanks_store",
            initialState = State(),
            executorFactory = {
                executor
            }
        )

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: Marker) {
        store.accept(intent)
    }

    override fun subscribe(observer: Observer<State>): Subscription {
        return store.subscribe(observer)
    }

    override fun subscribeAll(observer: Observer<Nothing>): Subscription {
        return store.subscribeAll(observer)
    }

    override val state: State
        get() = store.state

    private companion object
}
