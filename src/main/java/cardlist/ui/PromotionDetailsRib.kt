/*
 * Declares the promotion details contract: observable attempts state, a stack of routed children,
 * and seven UI callbacks. Nested sealed types model the routed child, which is either empty or a
 * loyalty card component, along with attempt ranges and card selection changes carried as
 * StateHolder values.
 */
package cardlist.ui

import app.cardselection.PromotionDetailsAttemptsState
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.cache.Connectable
import app.loyalty.card3.LoyaltyCardComponent
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface PromotionDetailsRib : LifecycleComponent, Connectable {

    val state: Value<PromotionDetailsAttemptsState>
    val parentRib: Value<ChildStack<*, Child>>

    fun onPrimaryClicked()
    fun onBackClicked()
    fun onClose()
    fun onHelpClicked()
    fun onDetailsClicked()
    fun onCardChangeClicked()
    fun onPrizesClicked()

    sealed class Child(open val parentRib: LifecycleComponent? = null) {
        object EmptyChild : Child()
        // Overrides parentRib so the loyalty card component is reachable with its concrete type,
        // while EmptyChild keeps the null default.
        class RibChild(rib: LoyaltyCardComponent) : Child() {
            override val parentRib: LoyaltyCardComponent = rib
        }
    }

    sealed interface Attempts : StateHolder {
        class AttemptsSelection(val start: Long, val end: Long) : Attempts
    }

    sealed interface CardSelection : StateHolder {
        object NoChange : CardSelection
        class CardChanged(
            val selection: Pair<Long?, Long?>,
            val previousValue: Long,
            val newValue: Long
        ) : CardSelection
    }
}
