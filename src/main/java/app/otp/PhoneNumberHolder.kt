/*
 * Carries a phone number string as a StateHolder and adds no behaviour.
 */
package app.otp

import state.StateHolder

class PhoneNumberHolder(val phoneNumber: String) : StateHolder {
}
