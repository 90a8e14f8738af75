package transaction.mapping

import app.history.DateFormatter
import norvitec.history.NorviTecHistoryDataResponse
import state.StateSource

/**
 * Creates a [StateSource] that maps the transaction item to its details on each read.
 */
fun NorviTecHistoryDataResponse.create(
    cardNumber: String,
    dateFormatter: DateFormatter
): StateSource = object : StateSource {
    // Not cached: every read maps again and returns a new object.
    override val state: Any
        get() = this@create.mapToDetails(cardNumber, dateFormatter)
}
