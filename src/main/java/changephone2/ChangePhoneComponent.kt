/*
 * Defines the change-phone feature as a lifecycle-aware, connectable component that exposes a
 * navigation stack of Child wrappers. Each Child variant narrows child to the concrete screen it
 * wraps, so a when over the active instance can match the screen type directly.
 */
package changephone2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.otp2.OtpPresenter
import loyalty.phone.PhoneInputView
import state.StateHolder

interface ChangePhoneComponent : LifecycleComponent, Connectable {

    val router: Value<ChildStack<*, Child>>

    sealed class Child(private val component: LifecycleComponent? = null) {
        abstract val child: LifecycleComponent?

        class OtpChild(private val rib: OtpPresenter) : Child() {
            override val child: OtpPresenter
                get() = rib
        }

        class InputChild(private val rib: PhoneInputView) : Child() {
            override val child: PhoneInputView
                get() = rib
        }

    }
    /**
     * Input is a StateHolder marker, and EmptyInput is its only value here, carrying no data.
     */
    sealed interface Input: StateHolder{
        object EmptyInput: Input
    }
}
