/*
 * Adapts a store to the Router interface. Reading state returns the store's current state, and
 * each subscribed observer gets its own subscription to the store's state stream. That
 * subscription is kept in a map keyed by the observer so unsubscribe can dispose it.
 */
package app.lifecycle.store

import router.Router
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.observer as createObserver

public fun Store<*, Any, *>.toStateKeeper(): Router =
    object : Router {
        private var subscriptions: Map<(Any?) -> Unit, Disposable> = emptyMap()

        override val state: Any
            get() = this@toStateKeeper.state

        override fun subscribe(observer: (Any?) -> Unit) {
            val subscription = this@toStateKeeper.states(
                createObserver(onNext = observer),
            )
            subscriptions += observer to subscription
        }

        override fun unsubscribe(observer: (Any?) -> Unit) {
            // An observer that was never subscribed is ignored.
            val subscription = subscriptions[observer] ?: return
            subscriptions -= observer
            subscription.dispose()
        }
    }
