/*
 * Folds each DraveRioIntent into a copy of DraveRioInputState that changes only the fields that
 * message touches and keeps all others.
 */
package ralnerel

class Reducer : com.arkivanov.mvikotlin.core.store.Reducer<DraveRioInputState, DraveRioIntent> {

    /**
     * Phone, card number and birth date are wrapped in their field types, and birth date also
     * carries its error flag. Surname, name and patronymic are stored as plain values. A cancel
     * request sets requestIsLoading to true and a submit request sets it to false. A back request
     * marks the analytics state as sent, and a time report replaces only its time spent.
     */
    override fun DraveRioInputState.reduce(
        msg: DraveRioIntent
    ): DraveRioInputState = when (msg) {
        is DraveRioIntent.PhoneNumberChanged -> copy(
            phoneNumber = DraveRioInputState.PhoneNumberField(msg.value)
        )
        is DraveRioIntent.SurnameChanged -> copy(
            surname = msg.value
        )
        is DraveRioIntent.NameChanged -> copy(
            name = msg.value
        )
        is DraveRioIntent.PatronymicChanged -> copy(
            patronymic = msg.value
        )
        is DraveRioIntent.CardNumberChanged -> copy(
            cardNumber = DraveRioInputState.CardNumberField(msg.value)
        )
        is DraveRioIntent.BirthDateChanged -> copy(
            birthDate = DraveRioInputState.BirthDateField(
                msg.value,
                msg.hasError
            )
        )
        is DraveRioIntent.CancelRequested -> copy(
            requestIsLoading = true
        )
        is DraveRioIntent.TimeSpentReported -> copy(
            analyticsState = analyticsState.copy(
                timeSpent = msg.timeSpent
            )
        )
        is DraveRioIntent.BackRequested -> copy(
            analyticsState = analyticsState.copy(
                isSent = true
            )
        )
        is DraveRioIntent.ExtraFieldTypeChanged -> copy(
            extraFieldType = msg.type
        )
        is DraveRioIntent.SubmitRequested -> copy(
            requestIsLoading = false
        )
    }
}
