package app.root3

import component.lifecycle.LifecycleComponent

/** A child of the app flow's stack: the screen rib its builder made. */
sealed class RootChild {
    class Screen(val component: LifecycleComponent) : RootChild()
}
