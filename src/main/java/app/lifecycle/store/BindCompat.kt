package app.lifecycle.store

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import kotlinx.coroutines.Dispatchers

/**
 * Binds the flows of [builder] (`flow bindTo consumer`) for the life of [lifecycle]: from create to
 * destroy, or, with [started] (a child's lifecycle), from each start to the next stop.
 */
fun bindCompat(
    lifecycle: Lifecycle,
    started: Boolean = false,
    builder: BindingsBuilder.() -> Unit,
): Binder =
    bind(
        lifecycle = lifecycle,
        mode = if (started) BinderLifecycleMode.START_STOP else BinderLifecycleMode.CREATE_DESTROY,
        mainContext = Dispatchers.Main.immediate,
        builder = builder,
    )
