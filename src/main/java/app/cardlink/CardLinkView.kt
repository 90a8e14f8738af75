/*
 * Declares the card-linking screen's two click callbacks and its two outgoing actions, a submitted
 * card number or a dismissal.
 */
package app.cardlink

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface CardLinkView : LifecycleComponent, Connectable {

    fun onBackClicked()
    fun onNextClicked()

    sealed interface CardLinkAction : StateHolder {
        class SubmitCardNumber(val cardNumber: String) : CardLinkAction
        object Dismiss : CardLinkAction
    }
}
