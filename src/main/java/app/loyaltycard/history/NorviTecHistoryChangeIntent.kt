/*
 * The one user intent: choosing a card by its number.
 */
package app.loyaltycard.history

sealed interface NorviTecHistoryChangeIntent {
    class SelectCard(val cardNumber: String) : NorviTecHistoryChangeIntent
}
