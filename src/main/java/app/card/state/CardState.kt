/*
 * Models the card flow's states as a sealed StateHolder: idle, loading, a chosen card number, a
 * range selection whose ends may each be null beside fixed bounds, or loaded data.
 */
package app.card.state

import state.StateHolder
import transaction.TransactionDetailsConfigurationData

sealed interface CardState : StateHolder {
    object Idle : CardState
    class CardSelected(val selectedCardNumber: String) : CardState
    object Loading : CardState
    class RangeSelection(val selection: Pair<Long?, Long?>, val rangeStart: Long, val rangeEnd: Long) : CardState
    class DataState(val data: TransactionDetailsConfigurationData) : CardState
}
