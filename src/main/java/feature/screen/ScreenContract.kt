/*
 * Declares what the screen exposes: a lifecycle-aware, connectable component with start and stop
 * hooks, and the events it reports, which are dismiss, confirm or a chosen card type.
 */
package feature.screen

import app.cache.Connectable
import app.cardtype.CardType
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface ScreenContract : LifecycleComponent, Connectable {
    sealed interface ScreenEvent : StateHolder {
        object DismissEvent : ScreenEvent
        object ConfirmEvent : ScreenEvent
        class TypeSelectedEvent(val type: CardType) : ScreenEvent
    }

    fun onStop()

    fun onStart()
}
