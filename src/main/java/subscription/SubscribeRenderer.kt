package subscription

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.lifecycle.Lifecycle

/** Renders every value of this [Value] with [renderer] while [lifecycle] is created. */
fun <T : Any> Value<T>.subscribeRenderer(lifecycle: Lifecycle, renderer: (T) -> Unit) {
    subscribe(lifecycle = lifecycle, observer = renderer)
}
