/*
 * Wraps a history response in a StateSource that picks a renderer by push type and builds a fresh
 * one on each read: accrued retro gives the summary, left retro gives the account details, and any
 * other type gives the purchase details.
 */
package statement.view

import app.model.Identifiable
import app.model.LocalizedDateFormatter
import domain.HistoryType
import norvitec.history.NorviTecHistoryDataResponse
import state.StateSource

fun buildLoader(
    response: NorviTecHistoryDataResponse,
    cardNumber: String,
    dateFormatter: LocalizedDateFormatter,
): StateSource {
    return object : StateSource {
        override val state: Identifiable?
            get() = when (response.pushType) {
                HistoryType.ACCRUED_RETRO -> buildSummary(response, cardNumber, dateFormatter)
                HistoryType.LEFT_RETRO -> buildAccountDetails(response, cardNumber, dateFormatter)
                else -> buildDetails(response, cardNumber, dateFormatter)
            }
    }
}
