package app.phone.flow

import app.cache.Connectable
import router.Router
import state.StateHolder
import component.lifecycle.LifecycleComponent

/**
 * Flow contract: back, tag selection and retry go in, and the Router exposes the current state.
 */
interface PhoneFlow : LifecycleComponent, Connectable {
    fun onBack()
    fun onTagSelected(tag: String)
    val state: Router
    fun onRetry()

    /**
     * Outcomes of the flow: dismissed, a tag entered, or a phone number entered.
     */
    sealed interface PhoneFlowEvent : StateHolder {
        object Dismissed : PhoneFlowEvent

        class TagEntered(val tag: String) : PhoneFlowEvent
        class PhoneNumberEntered(val phoneNumber: String) : PhoneFlowEvent
    }
}
