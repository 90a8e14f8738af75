package app.lifecycle.store

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder

/** [bindCompat] under the object name some presenters call it through. */
object LifecycleStoreBinder {
    fun bindCompat(
        lifecycle: Lifecycle,
        started: Boolean = false,
        builder: BindingsBuilder.() -> Unit,
    ): Binder = app.lifecycle.store.bindCompat(lifecycle, started, builder)
}
