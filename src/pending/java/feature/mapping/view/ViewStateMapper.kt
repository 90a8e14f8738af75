/*
 * Maps a PinCodeState to a component event source: Entering gives Logout, Verifying gives Dismiss,
 * and every other state gives null.
 */
package feature.mapping.view

import app.pincode.PinCodeComponent
import pincodestate.PinCodeState
import state.StateSource

fun PinCodeState.toEventSource(): StateSource {
    return StateSource {
        when (this) {
            is PinCodeState.Entering -> PinCodeComponent.Event.Logout
            is PinCodeState.Verifying -> PinCodeComponent.Event.Dismiss
            else -> null
        }
    }
}
