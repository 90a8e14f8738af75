package feature.mapping.view

import app.pincode.PinCodeComponent
import app.pincode2.PinCodeEffect
import state.StateSource

/** The pin code screen's output to its parent for an effect of its store; null for none. */
object ViewStateMapper {
    fun map(effect: PinCodeEffect): StateSource = StateSource(effect) {
        when (it) {
            is PinCodeEffect.Verified -> PinCodeComponent.Event.Dismiss
            is PinCodeEffect.Dismiss -> PinCodeComponent.Event.Logout
            is PinCodeEffect.Navigate, is PinCodeEffect.Reset -> null
        }
    }
}
