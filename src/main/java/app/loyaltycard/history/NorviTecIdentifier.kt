/*
 * Label type published by the store; Default carries a selected card number.
 */
package app.loyaltycard.history

import state.StateHolder

sealed interface NorviTecIdentifier : StateHolder {
    class Default(val cardNumber: String) : NorviTecIdentifier
}
