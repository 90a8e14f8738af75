/*
 * Immutable phone number, card number and enabled flag, exposed as a StateHolder.
 */
package app.otp3

import state.StateHolder

class CardPhoneData(
    val phoneNumber: String,
    val cardNumber: String,
    val enabled: Boolean
) : StateHolder
