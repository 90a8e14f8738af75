/*
 * One-shot outputs that NorviTecHistoryViewModel publishes for the screen: navigation signals, a
 * card to open by id and date, or receipt data to show.
 */
package app.mitavan

import app.history.ReceiptTagsData
import state.StateHolder

sealed interface NorviTecEffect : StateHolder {
    object ShowBack : NorviTecEffect

    data object ShowRefresh : NorviTecEffect

    data object ShowSubmit : NorviTecEffect

    data class ShowCard(val id: String, val date: String) : NorviTecEffect

    data object ShowScan : NorviTecEffect

    data class ShowReceipt(val data: ReceiptTagsData) : NorviTecEffect
}
