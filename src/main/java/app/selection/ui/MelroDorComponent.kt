package app.selection.ui

import component.lifecycle.LifecycleComponent

/**
 * The bonus description sheet that the home overlay shows (built by [SelectionComponentFactory]):
 * it can be closed, and tells the home its [State] through its connector.
 */
interface MelroDorComponent : LifecycleComponent {
    fun onClose()

    sealed interface State {
        object Idle : State
    }
}
