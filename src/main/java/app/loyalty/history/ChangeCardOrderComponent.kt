package app.loyalty.history

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface ChangeCardOrderComponent : LifecycleComponent {
    /** What the card order screen tells the home through its connector. */
    sealed interface Idle {
        object Ready : Idle
    }
}
