/*
 * Contract for the settings menu component: it exposes the child stack and menu state, takes back,
 * close, retry and dismiss calls, and defines the kinds of child a stack entry can resolve to.
 */
package bralaro

import app.cache.Connectable
import app.feature6.Rib
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import feature.bralaro.BralaRoSettingsMenuState

interface BralaRoSettingsComponent :
    LifecycleComponent,
    Connectable {

    val childStack: Value<ChildStack<BralaRoSettingsRouter.Config, Child>>

    val state: Value<BralaRoSettingsMenuState>

    fun onBack()

    fun onClose()

    fun onRetry()

    fun onDismiss()

    /**
     * Empty carries no rib, while RibChild always has one.
     */
    sealed class Child(open val rib: LifecycleComponent? = null) {
        class RibChild(override val rib: Rib) : Child()
        object Empty : Child()
    }

    sealed interface Event : StateHolder {
        object Dismissed : Event
        object Retried : Event
    }
}
