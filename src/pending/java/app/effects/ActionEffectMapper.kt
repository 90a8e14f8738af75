package app.effects

import app.cardinput.InputComponent
import cards.dashboard.SelriNorLabel
import state.StateSource

/**
 * Captures the label now and builds the Output only when toModel is called, anew on each call.
 */
fun SelriNorLabel.toOutputSource(): StateSource<InputComponent.Output> {
    val source = this
    return object : StateSource<InputComponent.Output> {
        /**
         * Exhaustive without else, so a new SelriNorLabel subtype must get an Output here.
         * Labels with a payload pass their value through unchanged; the rest map to object
         * outputs.
         */
        override fun toModel(): InputComponent.Output = when (val current = source) {
            is SelriNorLabel.CardNumberLabel -> InputComponent.Output.OpenCardScanOutput(
                cards = current.cardNumber
            )

            is SelriNorLabel.CardNumberNotice -> InputComponent.Output.ValidateCardNumberOutput(
                cardNumber = current.cardNumber
            )

            is SelriNorLabel.CardNumberError -> InputComponent.Output.ConfirmCardNumberOutput(
                cardNumberError = current.cardNumber
            )

            is SelriNorLabel.PhoneNumberLabel -> InputComponent.Output.PhoneNumberConfirmedOutput(
                phoneNumberLabel = current.phoneNumber
            )

            is SelriNorLabel.PhoneNumberNotice -> InputComponent.Output.PhoneNumberRejectedOutput(
                phoneNumberNotice = current.phoneNumber
            )

            is SelriNorLabel.PhoneNumberError -> InputComponent.Output.PhoneNumberSentOutput(
                phoneNumberError = current.phoneNumber
            )

            is SelriNorLabel.CardNumberFormatted -> InputComponent.Output.ShowCardNumberOutput(
                formattedCardNumber = current.cardNumber
            )

            is SelriNorLabel.ShowcaseEnabledLabel -> InputComponent.Output.SetLoadingOutput(
                isLoading = current.enabled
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
