/*
 * Folds NavigationCommand messages into PersonalDataInputState for an MVIKotlin store. Each
 * message kind replaces one field through copy and carries every other field over unchanged.
 */
package app.personaldata

import com.arkivanov.mvikotlin.core.store.Reducer

class PersonalDataReducer : Reducer<PersonalDataInputState, NavigationCommand> {

    /**
     * The store's extension entry point hands off to applyMessage, which takes the state as an
     * argument.
     */
    override fun PersonalDataInputState.reduce(msg: NavigationCommand): PersonalDataInputState =
        applyMessage(this, msg)

    /**
     * NamedCommand rebuilds EmailField from the text alone, so an earlier error resets to false,
     * while ExitCommand keeps the input and sets error. Request messages build a new
     * RegistrationCardRequestState: after ReloadCommand isLoad is true, and a following
     * ClearCommand gives isSuccess true with isLoad back to false. DelayCommand overwrites
     * timeSpent rather than adding to it.
     */
    fun applyMessage(input: PersonalDataInputState, action: NavigationCommand): PersonalDataInputState =
        when (action) {
            is NavigationCommand.DelayCommand -> input.copy(analyticsState = input.analyticsState.copy(timeSpent = action.delay))
            is NavigationCommand.StartCommand -> input.copy(analyticsState = input.analyticsState.copy(isSent = true))
            is NavigationCommand.NamedFlagCommand -> input.copy(dateOfBirth = PersonalDataInputState.DateOfBirthField(action.name, action.flag))
            is NavigationCommand.NamedCommand -> input.copy(email = PersonalDataInputState.EmailField(action.name))
            is NavigationCommand.ExitCommand -> input.copy(email = input.email.copy(error = true))
            is NavigationCommand.GenderCommand -> input.copy(gender = action.gender)
            is NavigationCommand.TokenCommand -> input.copy(name = action.token)
            is NavigationCommand.NotifyCommand -> input.copy(notificationType = PersonalDataInputState.NotificationTypeField(action.notificationType.title, action.notificationType.value))
            is NavigationCommand.TextCommand -> input.copy(patronymic = action.text)
            is NavigationCommand.PopCommand -> input.copy(registrationCardRequestState = PersonalDataInputState.RegistrationCardRequestState(isFailure = true))
            is NavigationCommand.ReloadCommand -> input.copy(registrationCardRequestState = PersonalDataInputState.RegistrationCardRequestState(isLoad = true))
            is NavigationCommand.ClearCommand -> input.copy(registrationCardRequestState = PersonalDataInputState.RegistrationCardRequestState(isSuccess = true))
            is NavigationCommand.LabelCommand -> input.copy(surname = action.label)
        }
}
