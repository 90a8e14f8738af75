/*
 * Declares the one-off events a payment-history store emits for loading, content display and
 * date-range selection.
 */
package app.paymenthistory

import state.StateHolder

sealed interface PayHistoryEffect : StateHolder {

    object ShowLoading : PayHistoryEffect

    class Selected(
        val selection: Pair<Long?, Long?>,
        val from: Long,
        val to: Long
    ) : PayHistoryEffect

    object ShowContent : PayHistoryEffect

}
