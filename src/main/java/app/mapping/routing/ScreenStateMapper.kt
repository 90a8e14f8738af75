/*
 * Translates call events into card-settings intents inside a StateSource. A dismiss event becomes
 * CloseClicked, and a dial event passes its phoneNumber into CardNumberChanged.
 */
package app.mapping.routing

import app.call.CallContract
import app.selriren.CardSettingsIntent
import state.StateSource

fun CallContract.CallEvent.toScreenStream(): StateSource =
    StateSource {
        when (this) {
            is CallContract.CallEvent.DismissEvent ->
                CardSettingsIntent.CloseClicked

            is CallContract.CallEvent.DialEvent ->
                CardSettingsIntent.CardNumberChanged(phoneNumber)
        }
    }
