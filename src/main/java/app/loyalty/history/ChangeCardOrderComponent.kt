package app.loyalty.history

import component.lifecycle.LifecycleComponent
import router.Router

/**
 * The card order screen, a child of the home screen (home holds it in its secondary overlay): the
 * stored cards in display order, which the user drags into a new order and saves.
 */
interface ChangeCardOrderComponent : LifecycleComponent {

    /** The store's state: the cards in display order. */
    val state: Router

    /** A card dragged from position [from] to position [to]. */
    fun onItemsMoved(from: Int, to: Int)

    fun onSaveOrderClicked()

    /** What the card order screen tells the home through its connector. */
    sealed interface Idle {
        /** The order was saved. */
        object Ready : Idle
    }
}
