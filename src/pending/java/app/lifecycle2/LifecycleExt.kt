package app.lifecycle2

import com.arkivanov.essenty.lifecycle.Lifecycle
import store.StoreExecutor

/**
 * Auto-dispose the executor when the component's lifecycle is destroyed
 */
fun StoreExecutor.bindLifecycle(lifecycle: Lifecycle): StoreExecutor {
    // Disposal happens only on destroy; earlier lifecycle states leave the executor running.
    lifecycle.subscribe(object : Lifecycle.Callbacks {
        override fun onDestroy() {
            dispose()
        }
    })
    return this
}
