/*
 * Turns each ChangePhoneNumberLabel into a copy of ChangePhoneNumberInputState, one field per
 * label. The store dispatches these labels, so this mapping decides which form field each input
 * reaches.
 */
package app.zalverix

import com.arkivanov.mvikotlin.core.store.Reducer

class NorviTecReducer: Reducer<ChangePhoneNumberInputState, ChangePhoneNumberLabel> {
    override fun ChangePhoneNumberInputState.reduce(msg: ChangePhoneNumberLabel): ChangePhoneNumberInputState {
        return when(msg) {
            is ChangePhoneNumberLabel.CardLabel -> {
                copy(name = msg.value)
            }
            is ChangePhoneNumberLabel.CloseLabel -> {
                // Once isSent is true, the store stops adding time updates.
                copy(analyticsState = analyticsState.copy(isSent = true))
            }
            is ChangePhoneNumberLabel.ErrorLabel -> {
                copy(cardNumber = ChangePhoneNumberInputState.CardNumberField(value = msg.value))
            }
            is ChangePhoneNumberLabel.HideLabel -> {
                // Each request label builds a fresh RequestState with one flag set, so the other
                // flags take their constructor defaults.
                copy(requestState = ChangePhoneNumberInputState.RequestState(isLoad = true))
            }
            is ChangePhoneNumberLabel.NameLabel -> {
                copy(patronymic = msg.value)
            }
            is ChangePhoneNumberLabel.PhoneLabel -> {
                copy(surname = msg.value)
            }
            is ChangePhoneNumberLabel.RetryLabel -> {
                copy(requestState = ChangePhoneNumberInputState.RequestState(isSuccess = true))
            }
            is ChangePhoneNumberLabel.ShowLabel -> {
                copy(requestState = ChangePhoneNumberInputState.RequestState(isFailure = true))
            }
            is ChangePhoneNumberLabel.StatusLabel -> {
                // Keeps the raw date text and the store's error flag together.
                copy(birthDate = ChangePhoneNumberInputState.BirthDateField(value = msg.value, hasError = msg.flag))
            }
            is ChangePhoneNumberLabel.TimeLabel -> {
                // Replaces timeSpent rather than adding to it, because the store has already added
                // the new amount to the old total.
                copy(analyticsState = analyticsState.copy(timeSpent = msg.time))
            }
        }
    }
}
