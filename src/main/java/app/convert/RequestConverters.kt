/*
 * Wraps a phone-input action as a StateSource. Its state is PhoneNumberEntered carrying the
 * phoneNumber for PhoneNumberUpdatedAction, and null for every other action.
 */
package app.convert

import app.authphone.AuthPhoneInput
import state.StateSource
import phoneinput.PhoneInputAction

fun PhoneInputAction.toRequestResult(): StateSource = object : StateSource {
    override val state: Any? get() {
        val result = when (this@toRequestResult) {
            is PhoneInputAction.PhoneNumberUpdatedAction -> AuthPhoneInput.Event.PhoneNumberEntered(this@toRequestResult.phoneNumber)
            else -> null
        }
        return result
    }
}
