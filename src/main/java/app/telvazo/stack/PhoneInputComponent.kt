/*
 * Declares the phone-input screen's contract: an observable router stack and screen state,
 * user-action callbacks, the kinds of child the router may show, and the outputs the screen can
 * emit, which either close the screen or carry a phone number.
 */
package app.telvazo.stack

import app.melnevex.phone.MelneVexCardPhoneInputState
import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface PhoneInputComponent : LifecycleComponent, Connectable {

    val routerState: Value<ChildStack<*, Child>>

    val state: Value<MelneVexCardPhoneInputState>

    fun onBack()

    fun onCancel()

    fun onContinue()

    fun onPhoneNumberEntered(phoneNumber: String)

    fun openWebPage(tag: String)

    /**
     * The child's rib is null for Empty, and RibChild narrows it to a ComponentScope, such as the
     * web page rib that SelrirenRouter builds.
     */
    sealed class Child(
        open val rib: LifecycleComponent? = null,
    ) {

        object Empty : Child()

        class RibChild(
            override val rib: ComponentScope,
        ) : Child()
    }

    sealed interface Output : StateHolder {

        object Close : Output

        class PhoneNumber(
            val phoneNumber: String,
        ) : Output
    }
}
