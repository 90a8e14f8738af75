/*
 * Defines a connectable lifecycle component that takes two user actions and reports dial or
 * dismiss events as state holders.
 */
package app.call

import app.cache.Connectable
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface CallContract : LifecycleComponent, Connectable {
    fun onPrimaryAction()

    fun onSecondaryAction()

    sealed interface CallEvent : StateHolder {
        class DialEvent(val phoneNumber: String) : CallEvent
        object DismissEvent : CallEvent
    }
}
