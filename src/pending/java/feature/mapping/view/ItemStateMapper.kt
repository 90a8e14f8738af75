/*
 * Maps a card-details state to a pin code intent source: Loading gives Refresh and Error gives
 * Dismiss, with no fallback branch.
 */
package feature.mapping.view

import app.loyalty.detail.CardDetailsContract
import pincodestate.PinCodeIntent
import state.StateSource

fun CardDetailsContract.State.toIntentSource(): StateSource {
    return StateSource {
        when (this) {
            is CardDetailsContract.State.Loading -> PinCodeIntent.Refresh
            is CardDetailsContract.State.Error -> PinCodeIntent.Dismiss
        }
    }
}
