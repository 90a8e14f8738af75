/*
 * Declares the add-card component's contract: the states, input type and child kinds it models,
 * the store and overlay state it exposes, and the UI callbacks its presenter implements.
 */
package app.loyalty.addcard

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

/**
 * Core interface for the Card Add RIB component.
 * Defines state, input handling, and navigation-like callbacks.
 */
interface CardAddRib : LifecycleComponent, Connectable {

    /**
     * There are five singleton states, one concrete class carrying the entered phone and card
     * numbers plus an enabled flag, and an abstract CardDataState. Because CardDataState is not
     * sealed, it can be subclassed with its own phone and card values.
     */
    sealed interface CardAddState : StateHolder {
        object Idle : CardAddState
        class PhoneAndCardState(
            val phoneNumber: String,
            val cardNumber: String,
            val enabled: Boolean,
        ) : CardAddState

        object Verifying : CardAddState
        object Completed : CardAddState
        object Failed : CardAddState

        abstract class CardDataState : CardAddState {
            abstract val phoneNumber: String
            abstract val cardNumber: String
        }
        object Dismissed : CardAddState
    }

    /**
     * Not sealed, so CardNumberEntered is one possible input among others. The presenter casts
     * primary-cache items to this type.
     */
    interface CardNumberInput : StateHolder {
        class CardNumberEntered(val cardNumber: String) : CardNumberInput
    }

    /**
     * NoChild leaves rib null, while RibChild overrides it with a non-null ComponentScope.
     */
    sealed class CardAddChild(open val rib: LifecycleComponent? = null) {
        object NoChild : CardAddChild()
        class RibChild(override val rib: ComponentScope) : CardAddChild()
    }

    /** State of the add-card store. */
    val state: Router

    /** State provided by the router overlay. */
    val overlayState: Value<ChildStack<*, CardAddChild>>

    fun onDismiss()

    fun onNextClick()

    fun onHelpClick()

    fun onPhoneNumberChanged(value: String)

    fun onCancelClick()

    fun onBackClick()

    fun onRetryClick()

    fun onTagEntered(tag: String)

    fun onDoneClick()

    fun onCardNumberChanged(value: String)
}
