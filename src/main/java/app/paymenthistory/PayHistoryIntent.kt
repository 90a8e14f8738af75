/*
 * Declares the user actions for payment history: loading a range, retrying, selecting dates and
 * dismissing.
 */
package app.paymenthistory


sealed interface PayHistoryIntent {

    class LoadRange(
        val start: Long,
        val end: Long
    ) : PayHistoryIntent

    object Retry : PayHistoryIntent

    class Select(
        val selection: Pair<Long?, Long?>,
        val from: Long,
        val to: Long
    ) : PayHistoryIntent

    object Dismiss : PayHistoryIntent
}
