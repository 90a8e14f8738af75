/*
 * Declares the contract of the delete-card screen: an overlay child stack of Slots, five action
 * methods and a Router state, with Config listing the states the screen can be described by.
 */
package app.deletecard

import app.call.CallContract
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import app.cache.Connectable
import state.StateHolder
import router.Router

interface DeleteCardComponent : LifecycleComponent, Connectable {

    // Child shown in the overlay; component is null while nothing is shown.
    sealed class Slot(open val component: LifecycleComponent? = null) {
        object Close : Slot()

        /**
         * Present narrows component to the non-null CallContract it wraps, so holders can test it
         * with is CallContract.
         */
        class Present(rib: CallContract) : Slot() {
            override val component: CallContract = rib
        }
    }

    sealed interface Config : StateHolder {
        class ByCardNumber(val cardNumber: String) : Config

        object Dismissed : Config

        class ByPhoneNumber(val phoneNumber: String) : Config
    }

    val childStack: Value<ChildStack<*, Slot>>

    fun confirm()
    fun cancel()
    fun submit()
    fun setDeleting(isLoading: Boolean)
    fun dismiss()

    val state: Router
}
