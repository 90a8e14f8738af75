package app.sync2

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface Rib : LifecycleComponent {
    /** Asks the stores error's store again (its error view's refresh button). */
    fun refresh()

    /** What the stores error tells the home through its connector. */
    sealed interface DialogChildRecord {
        object Closed : DialogChildRecord
    }
}
