package app.lifecycle.store

import com.arkivanov.decompose.Cancellation
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.core.store.Store

/** The store's state as a Decompose [Value]: each subscriber gets the current state and every new one. */
fun <T : Any> Store<*, T, *>.asStateKeeper(): Value<T> =
    object : Value<T>() {
        override val value: T
            get() = this@asStateKeeper.state

        override fun subscribe(observer: (T) -> Unit): Cancellation {
            val disposable = this@asStateKeeper.states(observer(onNext = observer))
            return Cancellation { disposable.dispose() }
        }
    }
