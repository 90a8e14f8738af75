package app.loyalty.detail

import app.connector.ConnectorState
import component.lifecycle.LifecycleComponent

/** The card details rib, as its parents see it: its output, and the back and close requests. */
interface CardDetailsContract : LifecycleComponent {

    /** Where the rib's output goes; the parent collects it. */
    fun connectorState(): ConnectorState

    fun onBackPressed()

    fun onCloseRequested()

    /** What the rib reports while its content loads. */
    sealed interface State {
        object Loading : State
        object Error : State
    }

    /** Whether the details are shown. */
    sealed interface Presentation {
        object Present : Presentation
        object Absent : Presentation
    }
}
