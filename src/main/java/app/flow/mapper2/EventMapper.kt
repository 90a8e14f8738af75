/*
 * Turns a phone-input effect into the component's output. Navigating to the code step passes the
 * phone number on, a shown error closes the component, and any other effect gives null.
 */
package app.flow.mapper2

import app.melnevex.phone.PhoneInputEffect
import app.telvazo.stack.PhoneInputComponent
import mapping.Mapping

fun PhoneInputEffect.toEvent(): Mapping<PhoneInputComponent.Output?> = object : Mapping<PhoneInputComponent.Output?> {
    override fun map(): PhoneInputComponent.Output? = when (val effect = this@toEvent) {
        is PhoneInputEffect.NavigateToCodeEffect -> PhoneInputComponent.Output.PhoneNumber(effect.phoneNumber)
        is PhoneInputEffect.ShowErrorEffect -> PhoneInputComponent.Output.Close
        else -> null
    }
}
