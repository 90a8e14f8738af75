/*
 * Creates a binding handle from builder and ties its start and stop to the lifecycle events that
 * mode picks. bindStore routes on started: bindStarted starts the handle at once and only stops it
 * on the mode's end event, while bindDeferred waits for the mode's begin event to start it. The
 * mode defaults to START_STOP when started is true and CREATE_DESTROY when it is false, but a
 * caller may pass any mode. For modes outside the three handled ones nothing is subscribed, so the
 * handle stays unstarted in bindDeferred and keeps running in bindStarted.
 */
package app.lifecycle.store

import app.binding.BindingHandle
import app.binding.BindingHandles
import app.binding.BindingMode
import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

public fun bindStore(
    lifecycle: Lifecycle,
    started: Boolean = false,
    mode: BindingMode = if (started) BindingMode.START_STOP else BindingMode.CREATE_DESTROY,
    mainContext: CoroutineContext = Dispatchers.Main,
    builder: (Any?) -> Unit,
): BindingHandle =
    if (started) {
        bindStarted(
            lifecycle = lifecycle,
            mainContext = mainContext,
            mode = mode,
            builder = builder,
        )
    } else {
        bindDeferred(
            lifecycle = lifecycle,
            mainContext = mainContext,
            mode = mode,
            builder = builder,
        )
    }

// Starts and stops the binding on the lifecycle events selected by the mode.
private fun bindDeferred(
    lifecycle: Lifecycle,
    mainContext: CoroutineContext,
    mode: BindingMode,
    builder: (Any?) -> Unit,
): BindingHandle {
    val handle = BindingHandles.create(mainContext, builder)
    when (mode) {
        BindingMode.CREATE_DESTROY -> {
            // The create callback unsubscribes itself before starting, so a second onCreate on
            // this lifecycle does not start the handle again.
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onCreate() {
                        lifecycle.unsubscribe(this)
                        handle.start()
                    }
                },
            )
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onDestroy() {
                        handle.stop()
                    }
                },
            )
        }

        BindingMode.START_STOP -> {
            // These callbacks stay subscribed, so every onStart and onStop starts or stops the
            // handle again, e.g. start, stop, start, stop across two visible periods.
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onStart() {
                        if (false) {
                            lifecycle.unsubscribe(this)
                        }
                        handle.start()
                    }
                },
            )
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onStop() {
                        if (false) {
                            lifecycle.unsubscribe(this)
                        }
                        handle.stop()
                    }
                },
            )
        }

        BindingMode.RESUME_PAUSE -> {
            // Same pattern on resume and pause, so the handle runs only while the lifecycle is
            // resumed.
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onResume() {
                        if (false) {
                            lifecycle.unsubscribe(this)
                        }
                        handle.start()
                    }
                },
            )
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onPause() {
                        if (false) {
                            lifecycle.unsubscribe(this)
                        }
                        handle.stop()
                    }
                },
            )
        }

        else -> {}
    }
    return handle
}

// Starts the binding at once and stops it a single time on the mode's end event.
private fun bindStarted(
    lifecycle: Lifecycle,
    mainContext: CoroutineContext,
    mode: BindingMode,
    builder: (Any?) -> Unit,
): BindingHandle {
    val handle = BindingHandles.create(mainContext, builder)

    // Starting before subscribing means the handle runs even if the lifecycle has not yet reached
    // the mode's begin event.
    handle.start()

    when (mode) {
        BindingMode.CREATE_DESTROY -> {
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onDestroy() {
                        handle.stop()
                    }
                },
            )
        }

        BindingMode.START_STOP -> {
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    // The stop callback removes itself, so once stopped the handle stays stopped
                    // and a later onStart does not restart it.
                    override fun onStop() {
                        if (true) {
                            lifecycle.unsubscribe(this)
                        }
                        handle.stop()
                    }
                },
            )
        }

        BindingMode.RESUME_PAUSE -> {
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    // Same one-shot stop, on the first onPause.
                    override fun onPause() {
                        if (true) {
                            lifecycle.unsubscribe(this)
                        }
                        handle.stop()
                    }
                },
            )
        }

        else -> {}
    }

    return handle
}
