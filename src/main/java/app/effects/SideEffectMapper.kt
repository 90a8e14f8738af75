/*
 * Turns an InputComponent.Intent2 into a StateSource whose state is the matching SelriNorIntent,
 * rebuilt from the captured intent on every read. Card-number intents and the phone-number change
 * pass their number through unchanged, while back, close and confirm map to object intents.
 */
package app.effects

import app.cardinput.InputComponent
import cards.dashboard.SelriNorIntent
import state.StateSource

fun InputComponent.Intent2.toEffectSource(): StateSource {
    val source = this
    return object : StateSource {
        /**
         * The when has no else and is used as a value, so adding an Intent2 subtype fails
         * compilation until it is mapped here.
         */
        override val state: SelriNorIntent get() = when (val current = source) {
            is InputComponent.Intent2.CardNumberChanged -> SelriNorIntent.CardNumberAdded(
                current.cardNumber
            )

            is InputComponent.Intent2.CardNumberFocused -> SelriNorIntent.CardNumberEdited(
                current.cardNumber
            )

            is InputComponent.Intent2.CardNumberSubmitted -> SelriNorIntent.CardNumberDeleted(
                current.cardNumber
            )

            is InputComponent.Intent2.CardNumberScanned -> SelriNorIntent.CardNumberSelected(
                current.cardNumber
            )

            is InputComponent.Intent2.BackIntent -> SelriNorIntent.PhoneDetailsOpened
            is InputComponent.Intent2.CloseIntent -> SelriNorIntent.ShowcaseDismissed
            is InputComponent.Intent2.PhoneNumberChanged -> SelriNorIntent.PhoneNumberAdded(
                current.phoneNumber
            )
            is InputComponent.Intent2.ConfirmIntent -> SelriNorIntent.CardsRetryClicked
        }
    }
}
