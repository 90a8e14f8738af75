package cardlist.ui

import C7.q_2
import T0.f_2
import app.cache.Connectable
import app.loyalty.card3.LoyaltyCardComponent
import state.StateHolder
import component.lifecycle.LifecycleComponent

/**
 * Both interfaces are also implemented by PromotionDetailsNode, which handles each click by
 * sending one store action.
 */
interface PromotionDetailsRib : LifecycleComponent, Connectable {

    val state: f_2
    val parentRib: f_2

    fun onPrimaryClicked()
    fun onBackClicked()
    fun onClose()
    fun onHelpClicked()
    fun onDetailsClicked()
    fun onCardChangeClicked()
    fun onPrizesClicked()

    /**
     * EmptyChild leaves parentRib null. RibChild always sets it to its LoyaltyCardComponent.
     */
    sealed class Child(open val parentRib: LifecycleComponent? = null) {
        object EmptyChild : Child()
        class RibChild(rib: LoyaltyCardComponent) : Child() {
            override val parentRib: LoyaltyCardComponent = rib
        }
    }

    interface Attempts : StateHolder {
        class AttemptsSelection(val start: Long, val end: Long) : Attempts
    }

    interface CardSelection : StateHolder {
        object NoChange : CardSelection
        /**
         * Keeps both the old and new value, so consumers can compare them.
         */
        class CardChanged(
            val selection: q_2,
            val previousValue: Long,
            val newValue: Long
        ) : CardSelection
    }
}
