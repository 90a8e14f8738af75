/*
 * Wraps an inner store, built by the given StoreFactory around the supplied executor, and exposes
 * it as both a Marker and a Store. Intents, lifecycle calls, and label and state subscriptions all
 * pass straight through to that inner store.
 */
package core.singleton

import executor.BaseExecutor
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class ErrorStore(
    executor: BaseExecutor<EmptyModule, Nothing, Any, Nothing, NoopHandler>,
    storeFactory: StoreFactory
) : Marker, Store<EmptyModule, Any, NoopHandler> {

/**
 * The inner store starts from Singletons.INSTANCE, and its executor factory returns the same
 * executor instance on every call.
 */
private val delegate = storeFactory.create<EmptyModule, Nothing, Nothing, Any, NoopHandler>(
name = "StoresErrorStore",
initialState = Singletons.INSTANCE,
executorFactory = { executor })

override fun accept(intent: EmptyModule) {
    delegate.accept(intent)
}

override fun dispose() {
    delegate.dispose()
}

override val isDisposed: Boolean get() = delegate.isDisposed

override fun init() {
    delegate.init()
}

override fun labels(observer: Observer<NoopHandler>): Disposable {
    return delegate.labels(observer)
}

override fun states(observer: Observer<Any>): Disposable {
    return delegate.states(observer)
}

/**
 * Casts the inner store's Any state, so a state of any other type throws ClassCastException.
 */
override val state: Singletons
    get() = delegate.state as Singletons
}
