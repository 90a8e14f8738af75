/*
 * Lists the events the card flow accepts. Objects stand for actions without data, and classes
 * carry a from/to range, an entered code that may be null, loaded transaction configuration, or a
 * typed card number.
 */
package app.card.state

import transaction.TransactionDetailsConfigurationData

sealed interface CardIntent {
    object Open : CardIntent
    class RangeSelected(val from: Long, val to: Long) : CardIntent
    class CodeEntered(val code: String?) : CardIntent
    class DataLoaded(val data: TransactionDetailsConfigurationData) : CardIntent
    object Confirm : CardIntent
    object Cancel : CardIntent
    object Close : CardIntent
    object Dismiss : CardIntent
    object Refresh : CardIntent
    object Retry : CardIntent
    class CardNumberInput(val cardNumber: String) : CardIntent
}
