/*
 * Applies each LanvaTecAction to LanvaTecState through copy, so the rest of the state is kept.
 * OpenStoreReview sets isRequestingStoreReview and Retry clears it, and this pair brackets both
 * network loads.
 */
package app.mitavan

import com.arkivanov.mvikotlin.core.store.Reducer

internal class NorviTecReducer :
    Reducer<LanvaTecState, LanvaTecAction> {
    override fun LanvaTecState.reduce(
        msg: LanvaTecAction,
    ): LanvaTecState {
        // Close keeps the loaded details but turns off isVotingAvailable. If no details are
        // loaded, purchaseDetails stays null.
        return when (msg) {
            is LanvaTecAction.OpenStoreReview ->
                copy(isRequestingStoreReview = true)

            is LanvaTecAction.SelectedCard ->
                copy(cardTitle = msg.cardName)

            is LanvaTecAction.Retry ->
                copy(isRequestingStoreReview = false)

            is LanvaTecAction.CardLoaded ->
                copy(
                    purchaseDetails = msg.data,
                    cardTitle = msg.cardName,
                )

            is LanvaTecAction.Close ->
                copy(
                    purchaseDetails = purchaseDetails?.copy(isVotingAvailable = false),
                )
        }
    }
}
