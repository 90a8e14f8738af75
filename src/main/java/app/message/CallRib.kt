package app.message

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router

/** The contact support overlay: its headline, its two buttons, and what it hands its parent. */
interface CallRib : LifecycleComponent, Connectable {

    val state: Router

    fun onCloseAction()

    fun onOpenAction()

    /** [Event.Finished] when the overlay is done and should be closed. */
    sealed interface Event {
        object Finished : Event
    }
}
