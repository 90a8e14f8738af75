package app.lifecycle.store

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder

/** [bindCompat] called on the lifecycle it binds to. */
fun Lifecycle.bindCompat(
    started: Boolean = false,
    builder: BindingsBuilder.() -> Unit,
): Binder = bindCompat(this, started, builder)
