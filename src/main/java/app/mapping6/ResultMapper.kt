/*
 * Converts outputs and states from the change-phone, personal data, scanner, card-add, OTP and
 * DraveRioRib router components into LoyaltyCardIntent values, each wrapped in a StateSource. Most
 * branches map to a fixed intent; only ScannedOutput, PhoneAndCardState, CardDataState and
 * Selected pass their fields along.
 */
package app.mapping6

import app.changephone3.ChangePhoneRouter
import app.di.factories.PersonalDataView
import app.melritix.LoyaltyCardIntent
import app.draverio.DraveRioRib
import app.loyalty.addcard.CardAddRib
import app.otp3.OtpContract
import state.StateSource
import jalmetor.ScannerComponent

fun ChangePhoneRouter.ChildOutput.mapChangePhoneOutput() = StateSource {
    when (this) {
        is ChangePhoneRouter.ChildOutput.Finished -> LoyaltyCardIntent.ClearIntent
    }
}

/**
 * Exit clears while back retries, so the two outputs lead to different intents.
 */
fun PersonalDataView.Output.mapPersonalDataOutput() = StateSource {
    when (this) {
        is PersonalDataView.Output.ExitOutput -> LoyaltyCardIntent.ClearIntent
        is PersonalDataView.Output.BackOutput -> LoyaltyCardIntent.RetryIntent
    }
}

/**
 * A scanned result forwards its code, and an empty one clears.
 */
fun ScannerComponent.ScannerOutput.mapScannerOutput() = StateSource {
    when (this) {
        is ScannerComponent.ScannerOutput.EmptyOutput -> LoyaltyCardIntent.ClearIntent
        is ScannerComponent.ScannerOutput.ScannedOutput -> LoyaltyCardIntent.ResultIntent(code)
    }
}

/**
 * The argument order differs: SubmitIntent takes the phone number first, while SelectCardIntent
 * takes the card number first.
 */
fun CardAddRib.CardAddState.mapCardAddState() = StateSource {
    when (this) {
        is CardAddRib.CardAddState.Idle -> LoyaltyCardIntent.DismissIntent
        is CardAddRib.CardAddState.PhoneAndCardState -> LoyaltyCardIntent.SubmitIntent(phoneNumber, cardNumber, enabled)
        is CardAddRib.CardAddState.CardDataState -> LoyaltyCardIntent.SelectCardIntent(cardNumber, phoneNumber)
        is CardAddRib.CardAddState.Verifying -> LoyaltyCardIntent.RetryIntent
        is CardAddRib.CardAddState.Completed -> LoyaltyCardIntent.CloseIntent
        is CardAddRib.CardAddState.Failed -> LoyaltyCardIntent.ConfirmIntent
        is CardAddRib.CardAddState.Dismissed -> LoyaltyCardIntent.ScanIntent
    }
}

fun OtpContract.State.mapOtpState() = StateSource {
    when (this) {
        is OtpContract.State.Retry -> LoyaltyCardIntent.RetryIntent
        is OtpContract.State.Clear -> LoyaltyCardIntent.ClearIntent
        is OtpContract.State.Selected -> LoyaltyCardIntent.SelectCardIntent(cardNumber, phoneNumber)
    }
}

/**
 * These branches test equality rather than type, so Initial and Done are matched as single values.
 */
fun DraveRioRib.RouterConfiguration.mapRecoveryConfiguration() = StateSource {
    when (this) {
        DraveRioRib.RouterConfiguration.Initial -> LoyaltyCardIntent.ClearIntent
        DraveRioRib.RouterConfiguration.Done -> LoyaltyCardIntent.RetryIntent
    }
}
