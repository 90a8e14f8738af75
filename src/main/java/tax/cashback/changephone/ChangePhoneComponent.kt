/*
 * Declares the contract of the change-phone screen. It exposes its router stack and untyped state
 * as observable values and takes user actions as method calls. It also defines the child
 * configurations that a router slot can hold.
 */
package tax.cashback.changephone

import app.cache.Connectable
import state.StateHolder
import app.webpage2.ComponentScope
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface ChangePhoneComponent : LifecycleComponent, Connectable {

    val routerState: Value<ChildStack<*, ChildConfig>>
    val state: Value<*>

    interface ChangePhoneEvent : StateHolder {

        object NoAction : ChangePhoneEvent
    }

    fun onBack()
    fun onClose()
    fun onRetry()
    fun openWebPage(tag: String)
    fun submitPhoneNumber(phoneNumber: String)

    /**
     * Empty keeps the default null parent, while RibConfig overrides parent with the
     * ComponentScope it wraps.
     */
    sealed class ChildConfig(open val parent: LifecycleComponent? = null) {

        object Empty : ChildConfig()

        class RibConfig(rib: ComponentScope) : ChildConfig() {
            override val parent: ComponentScope = rib
        }
    }
}
