package app.root3

import component.lifecycle.LifecycleComponent
import kotlinx.coroutines.flow.Flow

/** The app's main flow, as the root router holds it: a rib whose output tells its state. */
interface FlowRoot : LifecycleComponent {

    /** Each call of the returned function gives the flow of the rib's outputs. */
    fun getFlow(): () -> Flow<Output>

    sealed interface Output {
        class StateChanged(private val enabled: Boolean) : Output {
            fun isEnabled(): Boolean = enabled
        }
    }
}
