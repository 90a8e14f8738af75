package feature.mapping.view

import app.loyalty.detail.CardDetailsContract
import app.pincode2.Intent2
import state.StateSource

/**
 * The pin code store's intent for an output of the logout dialog: a finished logout closes the
 * pin code screen, a dismissed dialog goes back to the pin code.
 */
object ItemStateMapper {
    fun map(output: Any?): StateSource = StateSource(output) {
        when (it) {
            is CardDetailsContract.State.Loading -> Intent2.Close
            is CardDetailsContract.State.Error -> Intent2.Reset
            else -> null
        }
    }
}
