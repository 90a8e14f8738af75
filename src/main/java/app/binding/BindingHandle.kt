package app.binding

/** What a lifecycle binding (bindCompat) hands back: MVIKotlin's binder, started and stopped by the lifecycle. */
typealias BindingHandle = com.arkivanov.mvikotlin.core.binder.Binder
