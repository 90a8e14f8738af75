/*
 * Maps one history record to a TransactionViewRenderer inside a StateSource. The epoch-second
 * createdDate becomes UTC time and date strings, the amount goes through formatAmount, and isPaid
 * is true only for PAID status.
 */
package app.transactions

import selriren.TransactionType
import cardhistory.SelriRenHistoryResponseData
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import state.StateSource
import evtedor.TransactionViewRenderer

fun SelriRenHistoryResponseData.mapTransaction(): StateSource {
    return StateSource {
        val creationInstant = Instant.ofEpochSecond(createdDate)

        TransactionViewRenderer(
            transactionId = transactionId,
            time = creationInstant.formatInstant(pattern = "HH:mm"),
            date = creationInstant.formatInstant(pattern = "dd MMMM yyyy"),
            title = getTitle(),
            isPaid = status == TransactionType.PAID,
            mls = createdDate,
            value = transactionAmount.formatAmount()
        )
    }
}

/**
 * An Instant has no zone of its own, so the formatter must be given UTC before it can print fields
 * like HH or MMMM. MMMM prints the default locale's month name.
 */
private fun Instant.formatInstant(pattern: String): String {
    return DateTimeFormatter.ofPattern(pattern)
        .withZone(ZoneOffset.UTC)
        .format(this)
}
