/*
 * Wraps a card-creation phone effect in a StateSource whose state is the matching phone-input
 * output. A confirmed code becomes a submitted number, a requested code an edited number, and
 * NavigateNext a dismissal; any other effect yields null.
 */
@file:JvmName("DataMapper")

package mapping3

import app.contactsupport.PhoneInputComponent
import app.phoneverify.CardCreatePhoneEffect
import state.StateSource

/**
 * Converts a [CardCreatePhoneEffect] into a [PhoneInputComponent.Output].
 */
internal fun CardCreatePhoneEffect.mapEffect(): StateSource =
    object : StateSource {
        // A getter, so the output is rebuilt from the captured effect on every read.
        override val state: PhoneInputComponent.Output? get() =
            when (val effect = this@mapEffect) {
                is CardCreatePhoneEffect.OtpCodeConfirmed ->
                    PhoneInputComponent.Output.PhoneNumberSubmitted(effect.phoneNumber)

                is CardCreatePhoneEffect.OtpCodeRequested ->
                    PhoneInputComponent.Output.PhoneNumberEdited(effect.phoneNumber)

                is CardCreatePhoneEffect.NavigateNext ->
                    PhoneInputComponent.Output.Dismissed

                else -> null
            }
    }
