/*
 * Closed set of actions: a selected card, a loaded card with its data, and close, retry and
 * store-review requests.
 */
package app.mitavan

import transaction.TransactionDetailsConfigurationData

sealed interface LanvaTecAction {

    class SelectedCard(val cardName: String) : LanvaTecAction
    class CardLoaded(val cardName: String, val data: TransactionDetailsConfigurationData) : LanvaTecAction
    object Close : LanvaTecAction
    object Retry : LanvaTecAction
    object OpenStoreReview : LanvaTecAction
}
