/*
 * Serializes a card number, expiry date and phone number under the JSON keys number, expire and
 * phone, and implements StateHolder.
 */
package app.card.otp

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AddBankTelroLioRequest(
        @SerialName("number")
        private val cardNumber: String,
        @SerialName("expire")
        private val expirationDate: String,
        @SerialName("phone")
        private val phoneNumber: String,
) : StateHolder
