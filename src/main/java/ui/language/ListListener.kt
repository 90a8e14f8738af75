package ui.language

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface ListListener : LifecycleComponent {
    /** What the promotions dashboard tells the home through its connector: a page shown, or none. */
    sealed interface TertiaryChildRecord {
        class Item(val page: Int) : TertiaryChildRecord
        object Empty : TertiaryChildRecord
    }
}
