/*
 * Translates states and actions from the AldaTia view, the verification form and the OTP
 * interactor into loyalty card recovery intents. Each is wrapped in a StateSource whose state is
 * computed on every read. Personal data from either the filled view state or the form's submit
 * action becomes the same SubmitPersonalData intent, and ErrorState, ClearAction and
 * OtpAction.Close all lead to Close.
 */
package app.mapping8

import app.aldatia.AldaTiaView
import app.verification.FormView
import lormevik.AldaTiaInteractor
import loyaltycard.recovery.LoyaltyCardRecoveryIntent
import state.StateSource

/**
 * The when is used as a value and has no else branch, so every AldaTiaState subtype must be
 * covered or this stops compiling.
 */
public fun AldaTiaView.AldaTiaState.toPhoneEffect(): StateSource {
    // An empty view state starts recovery, and a user-data state passes its data on through
    // ProvideCardData.
    return object : StateSource {
        override val state: Any?
            get() = when (val source = this@toPhoneEffect) {
                AldaTiaView.AldaTiaState.ErrorState -> LoyaltyCardRecoveryIntent.Close
                is AldaTiaView.AldaTiaState.FilledState -> LoyaltyCardRecoveryIntent.SubmitPersonalData(
                    cards = source.cards,
                    birthdate = source.birthdate,
                    name = source.name,
                    patronymic = source.patronymic,
                    surname = source.surname
                )
                is AldaTiaView.AldaTiaState.UserDataState -> LoyaltyCardRecoveryIntent.ProvideCardData(source.aldaTiaUserData)
                is AldaTiaView.AldaTiaState.EmptyState -> LoyaltyCardRecoveryIntent.Start
            }
    }
}

/**
 * ClearAction closes recovery and BackAction maps to Next. With no else branch, every FormAction
 * subtype must appear here.
 */
public fun FormView.FormAction.toCodeEffect(): StateSource {
    return object : StateSource {
        override val state: Any?
            get() = when (val source = this@toCodeEffect) {
                is FormView.FormAction.SubmitAction -> LoyaltyCardRecoveryIntent.SubmitPersonalData(
                    cards = source.cards,
                    birthdate = source.birthdate,
                    name = source.name,
                    patronymic = source.patronymic,
                    surname = source.surname
                )
                is FormView.FormAction.ClearAction -> LoyaltyCardRecoveryIntent.Close
                is FormView.FormAction.BackAction -> LoyaltyCardRecoveryIntent.Next
            }
    }
}

/**
 * Each of the three OTP actions maps to the intent of the same name.
 */
public fun AldaTiaInteractor.OtpAction.toOtpEffect(): StateSource {
    return object : StateSource {
        override val state: Any?
            get() = when (this@toOtpEffect) {
                AldaTiaInteractor.OtpAction.Close -> LoyaltyCardRecoveryIntent.Close
                AldaTiaInteractor.OtpAction.Next -> LoyaltyCardRecoveryIntent.Next
                AldaTiaInteractor.OtpAction.Retry -> LoyaltyCardRecoveryIntent.Retry
            }
    }
}
