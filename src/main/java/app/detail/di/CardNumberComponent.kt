package app.detail.di

import app.cache.Connectable
import app.loyaltycard.history.NorviTecHistoryChangeState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * RIB-компонент ввода номера дисконтной карты.
 * Поддерживает коннектор для связи с внешними слоями и управляет RIB-стейтом.
 */
interface CardNumberComponent : LifecycleComponent, Connectable {

    /**
     * This is the RIB state that is observed, and it carries only the entered card number.
     */
    val state: Value<NorviTecHistoryChangeState>

    /**
     * Called on every edit of the card number field.
     */
    fun onCardNumberChanged(cardNumber: String)

    sealed interface CardNumberIntent: StateHolder {
        class CardNumberChanged(val cardNumber: String): CardNumberIntent
    }
}
