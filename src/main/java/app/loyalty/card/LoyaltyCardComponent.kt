package app.loyalty.card

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The loyalty advantages screen that the main router opens: a page of the card's advantages with a
 * back button. Its output is [Child.Closed] when the user leaves it.
 */
interface LoyaltyCardComponent : LifecycleComponent, Connectable {

    /** The back button or the system back: the store answers with the screen's close event. */
    fun dispatchInit()

    sealed interface Child : StateHolder {
        object Closed : Child
    }
}
