package addbankcard

import addbankcard.AddBankCardState.RequestState
import reducer.Reducer

internal class CheckoutReducer :
    Reducer<AddBankCardState, LoyaltyIntent> {
    /**
     * Each request message replaces RequestState whole, leaving its other flags at their defaults.
     * Data changes only clientId and url and keeps requestState.
     */
    override fun AddBankCardState.reduce(
        msg: LoyaltyIntent,
    ): AddBankCardState =
        when (msg) {
            is LoyaltyIntent.Loading ->
                copy(
                    requestState = RequestState(isFailure = true)
                )

            is LoyaltyIntent.Failed ->
                copy(
                    requestState = RequestState(isFailure2 = true)
                )

            is LoyaltyIntent.Loaded ->
                copy(
                    requestState = RequestState(isLoad = true)
                )

            is LoyaltyIntent.Data -> {
                copy(
                    clientId = msg.clientId,
                    url = msg.url,
                )
            }
        }
}
