package app.flow.mapper2

import app.melnevex.phone.PhoneInputEffect
import app.telvazo.stack.PhoneInputComponent
import mapping.Mapping

/**
 * Code navigation and error effects give an intent, and an error maps to Close. All other effects
 * give null.
 */
fun PhoneInputEffect.toEvent(): Mapping<PhoneInputComponent.Intent2?> = object : Mapping<PhoneInputComponent.Intent2?> {
    override fun map(): PhoneInputComponent.Intent2? = when (val effect = this@toEvent) {
        is PhoneInputEffect.NavigateToCodeEffect -> PhoneInputComponent.Intent2.PhoneNumber(effect.phoneNumber)
        is PhoneInputEffect.ShowErrorEffect -> PhoneInputComponent.Intent2.Close
        else -> null
    }
}
