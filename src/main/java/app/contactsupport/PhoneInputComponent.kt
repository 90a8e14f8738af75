/*
 * Declares the phone input screen's contract. An overlay router state's active child is one of
 * three ChildConfig kinds, and callbacks are invoked for input, navigation and retry. Output
 * events are raised for an edited or submitted number or a dismissal, and a Router state is
 * exposed.
 */
package app.contactsupport

import app.cache.Connectable
import app.message.CallRib
import app.webpage2.ComponentScope
import component.lifecycle.LifecycleComponent
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router

interface PhoneInputComponent : LifecycleComponent, Connectable {
  val routerState: Value<ChildStack<*, ChildConfig>>

  // Child shown by the overlay router.
  sealed class ChildConfig private constructor(
    private val parent: LifecycleComponent? = null
  ) {
    // Only RibChild and WebPageChild override this. No subclass passes a parent, so EmptyChild
    // reports null.
    open val rib: LifecycleComponent? get() = parent

    class RibChild(override val rib: CallRib) : ChildConfig()

    class WebPageChild(override val rib: ComponentScope) : ChildConfig()

    object EmptyChild : ChildConfig()
  }

  interface Output : StateHolder {
    class PhoneNumberEdited(val phoneNumber: String) : Output

    class PhoneNumberSubmitted(val phoneNumber: String) : Output

    object Dismissed : Output
  }

  fun onPhoneNumberEntered(value: String?)

  fun onTextChanged(value: String)

  fun onChildSelected()

  fun onDismissed()

  fun onBackPressed()

  fun onRetry()

  val state: Router
}
