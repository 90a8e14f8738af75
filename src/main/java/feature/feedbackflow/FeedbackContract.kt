package feature.feedbackflow

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface FeedbackContract : LifecycleComponent {
    fun openOne()
    fun openTwo()
    fun openScreenB()

    /** What the welcome screen tells the home through its connector. */
    sealed interface Output {
        object Submitted : Output
        object Skipped : Output
        object Cancelled : Output
        object Opened : Output
    }
}
