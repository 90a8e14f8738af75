package app.sync2

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface Rib : LifecycleComponent {
    /** What the stores error tells the home through its connector. */
    sealed interface DialogChildRecord {
        object Closed : DialogChildRecord
    }
}
