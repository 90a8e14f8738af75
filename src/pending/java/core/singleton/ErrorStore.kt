package core.singleton

import app.binding.BaseExecutor
import app.observe.Observer
import app.observe.Subscription
import app.store.Store
import app.store.StoreFactory

internal class ErrorStore(
    executor: BaseExecutor<EmptyModule, Any, NoopHandler>,
    storeFactory: StoreFactory
) : Marker, Store<EmptyModule, Any, Nothing> {

/**
 * Every store call goes to this delegate, which starts with Singletons as its state.
 */
private val delegate = storeFactory.create<EmptyModule, Any, Nothing>(
name = "StoresErrorStore",
initialState = Singletons,
executorFactory = { executor })

override fun accept(intent: EmptyModule) {
    delegate.accept(intent)
}

override fun dispose() {
    delegate.dispose()
}

override fun subscribe(observer: Observer<Any>): Subscription {
    return delegate.subscribe(observer)
}

override fun observeState(observer: Observer<Any>): Subscription {
    return delegate.observeState(observer)
}

/**
 * The cast throws ClassCastException if the delegate's state is ever something other than
 * Singletons.
 */
override val state: Singletons
    get() = delegate.state as Singletons
}
