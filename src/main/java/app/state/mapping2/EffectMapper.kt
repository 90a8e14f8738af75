package app.state.mapping2

import app.contactsupport.PhoneInputComponent
import app.di.factories.PersonalDataView
import app.factory4.OtpVerificationContract
import binding2.IntroRib
import card.create.CardCreateIntent
import state.StateSource

/**
 * The whens over sealed outputs have no else branch, so a new output subtype will not compile until
 * it is mapped here; the phone input's and code input's outputs are open, and others give null.
 */
internal fun PhoneInputComponent.Output.mapPhoneInputOutput(): StateSource = StateSource {
    when (this) {
        is PhoneInputComponent.Output.PhoneNumberEdited -> {
            CardCreateIntent.PhoneChanged(phoneNumber)
        }

        is PhoneInputComponent.Output.Dismissed -> {
            CardCreateIntent.Close
        }

        is PhoneInputComponent.Output.PhoneNumberSubmitted -> {
            CardCreateIntent.PhoneEntered(phoneNumber)
        }

        else -> null
    }
}

/**
 * Unlike the other mappers, this one never yields null.
 */
internal fun IntroRib.Output.mapIntroOutput(): StateSource = StateSource {
    when (this) {
        is IntroRib.Output.Continue -> {
            CardCreateIntent.Back
        }

        is IntroRib.Output.Close -> {
            CardCreateIntent.Load
        }
    }
}


internal fun PersonalDataView.Output.mapPersonalDataOutput(): StateSource = StateSource {
    when (this) {
        is PersonalDataView.Output.BackOutput -> {
            CardCreateIntent.Retry
        }
        is PersonalDataView.Output.ExitOutput -> {
            CardCreateIntent.Back
        }
    }
}

internal fun OtpVerificationContract.Event.mapOtpOutput(): StateSource = StateSource {
    when (this) {
        is OtpVerificationContract.Event.PhoneNumberSubmitted -> {
            CardCreateIntent.PhoneEntered(phoneNumber)
        }

        is OtpVerificationContract.Event.ResendRequested -> {
            CardCreateIntent.Back
        }

        else -> null
    }
}
