package observe

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import router.Router

/** Hands each state of this [Router] to [onChange] from [lifecycle]'s create to its destroy. */
@Suppress("UNCHECKED_CAST")
fun <T> Router.bind(lifecycle: Lifecycle, onChange: (T) -> Unit) {
    val observer: (Any?) -> Unit = { onChange(it as T) }
    lifecycle.subscribe(onCreate = { subscribe(observer) }, onDestroy = { unsubscribe(observer) })
}
