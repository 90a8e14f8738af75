package app.lifecycle.store

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import kotlinx.coroutines.Dispatchers

/** The started bindings, by lifecycle and by the block that made them, until that lifecycle's destroy. */
private val startedBindings = HashMap<Lifecycle, HashMap<Class<*>, Binder>>()

/**
 * Binds the flows of [builder] (`flow bindTo consumer`) for the life of [lifecycle]: from create to
 * destroy, or, with [started] (a child's lifecycle), from each start to the next stop. The routers
 * bind their active child on every stack change; a started binding the same block already made on
 * that lifecycle is returned as it is, so a child that comes back on top is not bound twice.
 */
fun bindCompat(
    lifecycle: Lifecycle,
    started: Boolean = false,
    builder: BindingsBuilder.() -> Unit,
): Binder {
    val make = {
        bind(
            lifecycle = lifecycle,
            mode = if (started) BinderLifecycleMode.START_STOP else BinderLifecycleMode.CREATE_DESTROY,
            mainContext = Dispatchers.Main.immediate,
            builder = builder,
        )
    }
    if (!started) return make()
    val made = startedBindings.getOrPut(lifecycle) {
        lifecycle.doOnDestroy { startedBindings.remove(lifecycle) }
        HashMap()
    }
    return made.getOrPut(builder.javaClass, make)
}
