/*
 * Carries a single phone number string as a StateHolder implementation.
 */
package auth.otp

import state.StateHolder

class OtpPhoneNumberKey(
    val phoneNumber: String,
) : StateHolder
