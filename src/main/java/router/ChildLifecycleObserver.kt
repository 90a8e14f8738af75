package router

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.lifecycle.Lifecycle

/** Calls [observer] with every value of this stack while [lifecycle] is created. */
fun <T : Any> Value<T>.childLifecycleObserver(lifecycle: Lifecycle, observer: (T) -> Unit) {
    subscribe(lifecycle = lifecycle, observer = observer)
}
