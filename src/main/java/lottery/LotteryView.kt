/*
 * Declares the lottery screen contract: two user callbacks plus view events, where only Changed
 * carries a card type.
 */
package lottery

import app.cache.Connectable
import app.data.model.CardType
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface LotteryView : LifecycleComponent, Connectable {
    fun onDismiss()
    fun onSelect()
    interface ViewEvent : StateHolder {
        object Opened : ViewEvent
        object Closed : ViewEvent
        object Refreshed : ViewEvent
        class Changed(val type: CardType) : ViewEvent
    }
}
