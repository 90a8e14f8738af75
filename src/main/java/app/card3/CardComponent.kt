/*
 * Declares a lifecycle-aware, connectable component that handles pay and back clicks.
 */
package app.card3

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
interface CardComponent : LifecycleComponent, Connectable {
    fun onPayClicked()
    fun onBackClicked()

    /**
     * Events either clear the card or carry an entered card number.
     */
    sealed interface CardEvent : StateHolder {
        object ClearCardEvent : CardEvent
        class CardNumberEntered(val cardNumber: String) : CardEvent
    }
}
