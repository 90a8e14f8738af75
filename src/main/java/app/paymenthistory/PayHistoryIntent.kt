package app.paymenthistory

import C7.q_2

sealed interface PayHistoryIntent {

    /**
     * start and end are passed unchanged to the history producer's load.
     */
    class LoadRange(
        val start: Long,
        val end: Long
    ) : PayHistoryIntent

    object Retry : PayHistoryIntent

    class Select(
        val selection: q_2,
        val from: Long,
        val to: Long
    ) : PayHistoryIntent

    object Dismiss : PayHistoryIntent
}
