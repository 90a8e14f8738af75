package app.effects

import app.cardinput.InputComponent
import cards.dashboard.SelriNorLabel
import state.StateSource

/**
 * Captures the label now and builds the Output only when state is read, anew on each read.
 */
fun SelriNorLabel.toOutputSource(): StateSource {
    val source = this
    return object : StateSource {
        /**
         * Exhaustive without else, so a new SelriNorLabel subtype must get an Output here.
         * Labels with a payload pass their value through unchanged; the rest map to object
         * outputs.
         */
        override val state: InputComponent.Output get() = when (val current = source) {
            is SelriNorLabel.CardNumberLabel -> InputComponent.Output.OpenCardScanOutput(
                cardNumber = current.cardNumber
            )

            is SelriNorLabel.CardNumberNotice -> InputComponent.Output.ValidateCardNumberOutput(
                cardNumber = current.cardNumber
            )

            is SelriNorLabel.CardNumberError -> InputComponent.Output.ConfirmCardNumberOutput(
                cardNumber = current.cardNumber
            )

            is SelriNorLabel.PhoneNumberLabel -> InputComponent.Output.PhoneNumberConfirmedOutput(
                phoneNumber = current.phoneNumber
            )

            is SelriNorLabel.PhoneNumberNotice -> InputComponent.Output.PhoneNumberRejectedOutput(
                phoneNumber = current.phoneNumber
            )

            is SelriNorLabel.PhoneNumberError -> InputComponent.Output.PhoneNumberSentOutput(
                phoneNumber = current.phoneNumber
            )

            is SelriNorLabel.CardNumberFormatted -> InputComponent.Output.ShowCardNumberOutput(
                cardNumber = current.cardNumber
            )

            is SelriNorLabel.ShowcaseEnabledLabel -> InputComponent.Output.SetLoadingOutput(
                enabled = current.enabled
            )

            is SelriNorLabel.CloseLabel -> InputComponent.Output.CancelledOutput
            is SelriNorLabel.CardsHidden -> InputComponent.Output.FinishOutput
            is SelriNorLabel.CardsShown -> InputComponent.Output.DismissOutput
            is SelriNorLabel.DismissLabel -> InputComponent.Output.CompletedOutput
            is SelriNorLabel.NoCardsLabel -> InputComponent.Output.RetryOutput
            is SelriNorLabel.ScreenClosed -> InputComponent.Output.BackOutput
        }
    }
}
