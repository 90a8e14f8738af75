package feature.mapping.view

import app.pincode.PinCodeRouter
import app.pincode2.PinCodeEffect
import state.StateSource

/** The pin code router's configuration for an effect of its store; null leaves the stack as it is. */
object CardStateMapper {
    fun map(effect: PinCodeEffect): StateSource = StateSource(effect) {
        when (it) {
            is PinCodeEffect.Navigate -> PinCodeRouter.Configuration.Content
            is PinCodeEffect.Dismiss, is PinCodeEffect.Reset -> PinCodeRouter.Configuration.Initial
            is PinCodeEffect.Verified -> null
        }
    }
}
