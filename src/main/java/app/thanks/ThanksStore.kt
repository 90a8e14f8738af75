package app.thanks

import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.thanks.Handler2 as Handler
import app.thanks.Placeholder as State

class ThanksStore(
    executor: ThanksExecutor,
    storeFactory: StoreFactory
) : FactoryComponent, Store<Marker, State, Handler> {

    /**
     * Every override below forwards to this store. The factory lambda returns the same executor
     * instance on every call, so that executor is shared rather than recreated.
     */
    private val store: Store<Marker, State, Handler> =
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

    override fun states(observer: Observer<State>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<Handler>): Disposable {
        return store.labels(observer)
    }

    override fun init() {
        store.init()
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override val state: State
        get() = store.state

    private companion object
}
