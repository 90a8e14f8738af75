/*
 * Maps a store event to OTP state: success selects its card and phone number, and failure clears
 * the state.
 */
package app.mapping.flow

import app.loyalty.OtpStoreEvent
import app.otp3.OtpContract
import state.StateSource

fun OtpStoreEvent.asStatusMapper() = object : StateSource {
    override val state get() = when (this@asStatusMapper) {
        is OtpStoreEvent.Success -> OtpContract.State.Selected(cardNumber, phoneNumber)
        is OtpStoreEvent.Failure -> OtpContract.State.Clear
    }
}
