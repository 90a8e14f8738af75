/*
 * Wraps card data in StateSource objects: both phone-binding mappers pair a card's number and code
 * with a phone number and OTP flag in an AvailableCard, while toCardFlow repackages a
 * RecoverableCard as a ParcelableRecoverableCard.
 */
package app.cards.mapping

import app.card.model.AvailableCard
import app.card.model.ParcelableRecoverableCard
import recovery.RecoverableCard
import state.StateSource

internal fun ParcelableRecoverableCard.toPhoneBindingFlow(
    phoneNumber: String,
    otpRequired: Boolean,
): StateSource = object : StateSource {
    // Each read of state builds a new AvailableCard.
    override val state: Any? get() = AvailableCard(
        cardNumber,
        code,
        phoneNumber,
        otpRequired,
    )
}

internal fun RecoverableCard.toPhoneBindingFromCardFlow(
    phoneNumber: String,
    otpRequired: Boolean,
): StateSource = object : StateSource {
    override val state: Any? get() = AvailableCard(
        cardNumber,
        code,
        phoneNumber,
        otpRequired,
    )
}

internal fun RecoverableCard.toCardFlow(): StateSource = object : StateSource {
    override val state: Any? get() = ParcelableRecoverableCard(cardNumber, code)
}
