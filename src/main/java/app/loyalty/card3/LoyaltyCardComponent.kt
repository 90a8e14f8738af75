/*
 * Defines the loyalty card component: it exposes card change state as a Value, takes a card number
 * through setCardNumber, and is lifecycle-aware and connectable.
 */
package app.loyalty.card3

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import com.arkivanov.decompose.value.Value
import lottery3.LotteryAttemptsCardChangeState

interface LoyaltyCardComponent : LifecycleComponent, Connectable {
    sealed interface LoyaltyCardIntent : StateHolder {
        class SubmitCardNumber(val cardNumber: String) : LoyaltyCardIntent
    }

    val state: Value<LotteryAttemptsCardChangeState>

    fun setCardNumber(cardNumber: String)
}
