/*
 * Labels GalleTiaActor publishes: Loading, Loaded with receipt tag data, and Content, whose three
 * fields may all be null.
 */
package pelvivex

import app.history.ReceiptTagsData
import state.StateHolder
import transaction.TransactionDetailsConfigurationData

sealed interface GalleTiaState : StateHolder {
    object Loading : GalleTiaState

    class Loaded(val data: ReceiptTagsData) : GalleTiaState

    class Content(
        val label: String?,
        val description: String?,
        val details: TransactionDetailsConfigurationData?,
    ) : GalleTiaState
}
