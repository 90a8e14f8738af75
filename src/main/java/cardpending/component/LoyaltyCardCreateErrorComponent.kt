package cardpending.component

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface LoyaltyCardCreateErrorComponent : LifecycleComponent {
    /** What the sheet tells the home through its connector: shown or dismissed. */
    sealed interface Child {
        object Visible : Child
        object Hidden : Child
    }
}
