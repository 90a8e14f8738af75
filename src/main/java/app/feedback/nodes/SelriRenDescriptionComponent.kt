package app.feedback.nodes

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface SelriRenDescriptionComponent : LifecycleComponent {
    /** What the description sheet tells the home through its connector. */
    sealed interface State {
        object Loaded : State
    }
}
