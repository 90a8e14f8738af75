/*
 * Actions for card selection: typed card-number text, a start and end range in milliseconds, and
 * argument-free command objects.
 */
package app.cardselection

sealed interface CardAction {
    class CardNumberInput(val cardNumber: String) : CardAction
    class DateRange(val startMillis: Long, val endMillis: Long) : CardAction
    object Clear : CardAction
    object Reset : CardAction
    object Refresh : CardAction
    object Retry : CardAction
    object Cancel : CardAction
    object Confirm: CardAction
    object Empty: CardAction
}
