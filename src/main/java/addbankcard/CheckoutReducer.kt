/*
 * Turns each store message into a copied state. Loading, Failed and Loaded each replace
 * requestState with a fresh RequestState that has only one flag set. Data replaces clientId and
 * url and leaves requestState as it was.
 */
package addbankcard

import addbankcard.AddBankCardVisaMasterState.RequestState
import com.arkivanov.mvikotlin.core.store.Reducer

internal class CheckoutReducer :
    Reducer<AddBankCardVisaMasterState, LoyaltyIntent> {
    override fun AddBankCardVisaMasterState.reduce(
        msg: LoyaltyIntent,
    ): AddBankCardVisaMasterState =
        when (msg) {
            is LoyaltyIntent.Loading ->
                copy(
                    requestState = RequestState(isLoad = true)
                )

            is LoyaltyIntent.Failed ->
                copy(
                    requestState = RequestState(isFailure = true)
                )

            is LoyaltyIntent.Loaded ->
                copy(
                    requestState = RequestState(isSuccess = true)
                )

            is LoyaltyIntent.Data -> {
                // Data leaves requestState alone, so the isSuccess set by the Loaded message that
                // comes just before it is kept.
                copy(
                    clientId = msg.clientId,
                    url = msg.url,
                )
            }
        }
}
