package app.feedback.nodes

import component.lifecycle.LifecycleComponent

/**
 * The SelriRen description sheet a child of the home screen exposes to it (home holds it in its
 * overlays): it can be closed, and tells the home [Output.Closed] through its connector.
 */
interface SelriRenDescriptionComponent : LifecycleComponent {
    fun onClose()

    sealed interface Output {
        object Closed : Output
    }
}
