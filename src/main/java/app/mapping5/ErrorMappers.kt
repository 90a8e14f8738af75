/*
 * Builds a StateSource whose block yields EmptyInput when the effect is Dismissed and null for any
 * other effect.
 */
package app.mapping5

import changephone2.ChangePhoneComponent
import changephonenumber.ChangePhoneNumberEffect
import state.StateSource

fun ChangePhoneNumberEffect.mapError() = StateSource {
    when (this) {
        is ChangePhoneNumberEffect.Dismissed -> {
            ChangePhoneComponent.Input.EmptyInput
        }
        else -> null
    }
}
