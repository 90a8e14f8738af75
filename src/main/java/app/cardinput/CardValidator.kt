/*
 * Turns each named check into one InputComponent.Intent2 value and passes it to validate. The
 * class keeps no state of its own, and its methods can be called in any order.
 */
package app.cardinput

import app.cardinput.InputComponent.Intent2.BackIntent
import app.cardinput.InputComponent.Intent2.CardNumberChanged
import app.cardinput.InputComponent.Intent2.CardNumberFocused
import app.cardinput.InputComponent.Intent2.CardNumberScanned
import app.cardinput.InputComponent.Intent2.CardNumberSubmitted
import app.cardinput.InputComponent.Intent2.CloseIntent
import app.cardinput.InputComponent.Intent2.ConfirmIntent
import app.cardinput.InputComponent.Intent2.PhoneNumberChanged
import app.config.CacheConfig

class CardValidator : CacheConfig() {

    /**
     * Wraps the text unchanged in CardNumberChanged rather than a format-specific intent. Whatever
     * validate returns is returned as is; the sibling methods differ only in the intent they
     * build.
     */
    fun validateCardNumberFormat(cardNumber: String) = validate(CardNumberChanged(cardNumber))

    fun validateCardNumberLength(cardNumber: String) = validate(CardNumberFocused(cardNumber))

    fun validateCardNumberChecksum(cardNumber: String) = validate(CardNumberSubmitted(cardNumber))

    fun validateCardNumberIssuer(cardNumber: String) = validate(CardNumberScanned(cardNumber))

    /**
     * Takes no card number: it sends the BackIntent singleton, so every call passes the same
     * object.
     */
    fun isCardNumberEmpty() = validate(BackIntent)

    fun isCardNumberBlank() = validate(CloseIntent)

    fun isCardNumberMissing() = validate(ConfirmIntent)

    fun validatePhoneNumber(phoneNumber: String) = validate(PhoneNumberChanged(phoneNumber))
}
