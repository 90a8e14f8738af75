/*
 * Handles the change-phone-number form intents. Field edits become labels that the reducer turns
 * into state, back and close publish actions, next launches an activity, and submit sends the form
 * to the REST client on the io dispatcher. Time spent accumulates in state until the first
 * successful submit reports it to analytics and marks it sent. The request state shows each
 * result, and a failure also shows a message banner.
 */
package app.zalverix

import analytics.norvitec.ChangeNorviTecNumberEvent
import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.cardphone.ChangePhoneWithoutCardRequest
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.message2.BannerResult
import app.model2.DateValidator
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import result.Result
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timing.ElapsedTimer

class NorviTecStore(private val activityStarter: ActivityLauncher,
                     private val analyticsManager: AnalyticsManager,
                     private val analyticsTimer: ElapsedTimer,
                     private val coroutineDispatchers: DispatcherProvider,
                     private val norviTecRestClient: NorviTecRestClient,
                     private val messageBannerManager: MessageBannerManager):
    CoroutineExecutor<ChangePhoneNumberIntent, Nothing, ChangePhoneNumberInputState, ChangePhoneNumberLabel, ChangePhoneNumberAction>() {

    private companion object;

    /**
     * Edits are dispatched to the reducer at once, while publish only emits an action for outside
     * listeners and leaves state unchanged.
     */
    override fun executeIntent(intent: ChangePhoneNumberIntent) {
        when(intent) {
            is ChangePhoneNumberIntent.BackClicked -> {
                publish(ChangePhoneNumberAction.CancelAction)
            }
            is ChangePhoneNumberIntent.BirthDateChanged -> {
                validateAndSetDate(intent.value)
            }
            is ChangePhoneNumberIntent.CardNumberChanged -> {
                dispatch(ChangePhoneNumberLabel.ErrorLabel(intent.value))
            }
            is ChangePhoneNumberIntent.CloseClicked -> {
                publish(ChangePhoneNumberAction.ResetAction)
            }
            is ChangePhoneNumberIntent.NameChanged -> {
                dispatch(ChangePhoneNumberLabel.CardLabel(intent.value))
            }
            is ChangePhoneNumberIntent.NextClicked -> {
                activityStarter.launch(ActivityType.ViewType)
            }
            is ChangePhoneNumberIntent.PatronymicChanged -> {
                dispatch(ChangePhoneNumberLabel.NameLabel(intent.value))
            }
            is ChangePhoneNumberIntent.SubmitClicked -> {
                // Passes the state as it is now, so later edits do not reach the running request.
                submitCard(state())
            }
            is ChangePhoneNumberIntent.SurnameChanged -> {
                dispatch(ChangePhoneNumberLabel.PhoneLabel(intent.value))
            }
            is ChangePhoneNumberIntent.TimeSpentUpdated -> {
                // Adds the new amount to the stored total: for example, 3000 stored plus 500 gives
                // 3500. Nothing is added once isSent is true.
                if (!state().analyticsState.isSent)
                    dispatch(ChangePhoneNumberLabel.TimeLabel(state().analyticsState.timeSpent + intent.value))
            }
        }
    }

    private fun validateAndSetDate(date: String) {
        // Only a complete ten-character date is range-checked, so partial input such as 01.02.20
        // is never flagged.
        val isDateInvalid = if (date.length == 10) !DateValidator.isDateInRange(date) else false
        dispatch(ChangePhoneNumberLabel.StatusLabel(date, isDateInvalid))
    }

    private fun submitCard(state: ChangePhoneNumberInputState) {
        scope.launch {
            // Sets the loading flag before the request moves to the io dispatcher.
            dispatch(ChangePhoneNumberLabel.HideLabel)
            val result = withContext(coroutineDispatchers.io) {
                // The birth date goes in year-month-day order and the card number keeps digits
                // only, so 1234 5678 becomes 12345678.
                val changePhoneWithoutCardRequest = ChangePhoneWithoutCardRequest(
                    name = state.name,
                    surname = state.surname,
                    patronymic = state.patronymic,
                    birthDate = state.birthDate.value.reformatDate(),
                    cardNumber = state.cardNumber.value.filter { it.isDigit() })

                norviTecRestClient.changePhoneNumberWithoutCard(changePhoneWithoutCardRequest)
            }

            when(result) {
                is Result.Failure -> {
                    // Marks the request failed. Unlike the success branch, no action is published.
                    dispatch(ChangePhoneNumberLabel.ShowLabel)
                    messageBannerManager.show(BannerResult.Failure(exception = result.value))
                }
                is Result.Success -> {
                    dispatch(ChangePhoneNumberLabel.RetryLabel)

                    // Adds the timer's elapsed millis to the stored time: for example, 3000 plus
                    // 2000 gives 5000, reported as 5. CloseLabel then sets isSent, so later time
                    // updates stop.
                    if (!state.analyticsState.isSent) {
                        // Time spent is reported in seconds
                        val timeSpentAnalytics = (state.analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / 1000
                        analyticsManager.track(ChangeNorviTecNumberEvent(timestamp = timeSpentAnalytics))
                        dispatch(ChangePhoneNumberLabel.CloseLabel)
                    }

                    // Published on every success, whether or not analytics was sent, and carries
                    // the numbers from the response.
                    publish(ChangePhoneNumberAction.SubmitAction(cardNumber = result.value.data.cardNumber, phoneNumber = result.value.data.phoneNumber))
                }
            }
        }
    }

    // Turns the digits of a day-month-year date into year-month-day order
    private fun String.reformatDate(): String {
        // Needs at least four digits, or substring throws. For example, 31.12.1999 gives the
        // digits 31121999 and returns 1999-12-31.
        val digits = filter { it.isDigit() }
        return "${digits.substring(4)}-${digits.substring(2, 4)}-${digits.substring(0, 2)}"
    }
}
