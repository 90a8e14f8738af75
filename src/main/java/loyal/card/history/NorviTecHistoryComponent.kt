package loyal.card.history

import com.arkivanov.mvikotlin.core.store.Store

/** The receipt overlay's store. */
interface NorviTecHistoryComponent :
    Store<NorviTecHistoryIntent, NorviTecHistoryDetailedReceiptState, NorviTecHistoryLabel>
