package app.lifecycle

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.lifecycle.Lifecycle
import router.Router
import router.observe

/** Binds a view's renderer to a rib's state for as long as the view's lifecycle is started. */
object ChildLifecycleBinder {

    fun <T : Any> bind(source: Value<T>, lifecycle: Lifecycle, render: (T) -> Unit) {
        source.subscribe(lifecycle, observer = render)
    }

    /** The same for a rib whose state is a [Router]. */
    fun <T : Any> bind(source: Router, lifecycle: Lifecycle, render: (T) -> Unit) {
        source.observe(lifecycle, render)
    }
}
