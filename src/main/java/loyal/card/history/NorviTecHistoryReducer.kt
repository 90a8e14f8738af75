/*
 * Applies executor messages to the receipt state. Each status message swaps in a fresh
 * RequestPdfState with just one flag set, so loading, failure and success never overlap.
 * ReceiptPathMessage changes only the path and leaves the status as it was.
 */
package loyal.card.history

import com.arkivanov.mvikotlin.core.store.Reducer
import loyal.card.history.NorviTecHistoryDetailedReceiptState.RequestPdfState
import loyal.card.history.NorviTecHistoryMessage.FailureMessage
import loyal.card.history.NorviTecHistoryMessage.LoadingMessage
import loyal.card.history.NorviTecHistoryMessage.ReceiptPathMessage
import loyal.card.history.NorviTecHistoryMessage.SuccessMessage

class NorviTecHistoryReducer : Reducer<NorviTecHistoryDetailedReceiptState, NorviTecHistoryMessage> {
    override fun NorviTecHistoryDetailedReceiptState.reduce(msg: NorviTecHistoryMessage): NorviTecHistoryDetailedReceiptState {
        return when (msg) {
            is ReceiptPathMessage -> copy(path = msg.path)
            is FailureMessage -> copy(requestPdfState = RequestPdfState(isFailure = true))
            is LoadingMessage -> copy(requestPdfState = RequestPdfState(isLoading = true))
            is SuccessMessage -> copy(requestPdfState = RequestPdfState(isSuccess = true))
        }
    }
}
