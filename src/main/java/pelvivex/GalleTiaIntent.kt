/*
 * Intents GalleTiaActor handles: Refresh, ShowDetails carrying receipt tag data, and ToggleAutoReg
 * with a nullable flag.
 */
package pelvivex

import app.history.ReceiptTagsData

sealed interface GalleTiaIntent {
    class ToggleAutoReg(val value: Boolean?) : GalleTiaIntent

    class ShowDetails(val data: ReceiptTagsData) : GalleTiaIntent

    object Refresh : GalleTiaIntent
}
