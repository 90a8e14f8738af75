/*
 * Declares what a pin code screen exposes: router-backed state, a stack of children, and callbacks
 * for digit entry, digit removal, submit, retry, back and logout.
 */
package app.pincode

import app.cache.Connectable
import app.loyalty.detail.CardDetailsContract
import state.StateHolder
import component.lifecycle.LifecycleComponent
import router.Router
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface PinCodeComponent : LifecycleComponent, Connectable {

    val state: Router

    val childStack: Value<ChildStack<*, Child>>

    fun onSubmit()

    fun onLogout()

    fun onRetry()

    fun onBack()

    fun onDigitEntered(index: Int)

    fun onRemoveLastCode()

    /**
     * A child may carry the lifecycle component it wraps; Idle carries none, so getComponent
     * returns null for it, while RibChild returns its rib.
     */
    sealed class Child(private val component: LifecycleComponent? = null) {
        object Idle : Child()

        class RibChild(val rib: CardDetailsContract): Child(rib)
        fun getComponent(): LifecycleComponent? = component
    }

    sealed interface Event : StateHolder {
        object Dismiss : Event
        object Logout : Event
    }
}
