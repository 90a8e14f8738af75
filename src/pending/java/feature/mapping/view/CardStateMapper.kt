/*
 * Maps a PinCodeState to a router configuration source: Empty gives Initial, Verified gives
 * Content, and every other state gives null.
 */
package feature.mapping.view

import app.pincode.PinCodeRouter
import pincodestate.PinCodeState
import state.StateSource

fun PinCodeState.toConfigurationSource(): StateSource {
    return StateSource {
        when (this) {
            is PinCodeState.Empty -> PinCodeRouter.Configuration.Initial
            is PinCodeState.Verified -> PinCodeRouter.Configuration.Content
            else -> null
        }
    }
}
