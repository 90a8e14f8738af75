/*
 * ThanksStore wraps a store named thanks_store that the given StoreFactory builds from an empty
 * Placeholder, and forwards every Store member to it, so callers use ThanksStore as the store
 * itself. The executor factory returns the one executor passed in rather than building a new one,
 * so that instance serves the store for its whole life. State reads, label and state
 * subscriptions, init and dispose all reach the same inner store.
 */
package app.thanks

import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ThanksStore(
    executor: ThanksExecutor,
    storeFactory: StoreFactory
) : FactoryComponent, Store<Marker, Placeholder, Handler2> {

    private val store: Store<Marker, Placeholder, Handler2> =
        storeFactory.create(
            name = "thanks_store",
            initialState = Placeholder(),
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

    override fun states(observer: Observer<Placeholder>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<Handler2>): Disposable {
        return store.labels(observer)
    }

    override fun init() {
        store.init()
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override val state: Placeholder
        get() = store.state

    private companion object
}
