package router

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe

/**
 * Hands every state of this [Router] to [observer] from each start of [lifecycle] to the next
 * stop (the current state first), as a view observes its rib's state.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Router.observe(lifecycle: Lifecycle, observer: (T) -> Unit) {
    val untyped: (Any?) -> Unit = { observer(it as T) }
    lifecycle.subscribe(
        onStart = { subscribe(untyped) },
        onStop = { unsubscribe(untyped) },
    )
}
