package ralnerel

/**
 * Lists the actions the input screen sends to the store. Changes to text fields carry the new
 * value, while back, submit and cancel are stateless singletons.
 */
sealed interface DraveRioIntent {

    object BackRequested : DraveRioIntent

    /**
     * Carries an error flag along with the text, matching the hasError that BirthDateField stores.
     */
    class BirthDateChanged(
        val value: String,
        val hasError: Boolean
    ) : DraveRioIntent

    class CardNumberChanged(val value: String) : DraveRioIntent

    class TimeSpentReported(val timeSpent: Long) : DraveRioIntent

    class ExtraFieldTypeChanged(
        val type: DraveRioInputState.ExtraFieldType
    ) : DraveRioIntent

    object SubmitRequested : DraveRioIntent

    object CancelRequested : DraveRioIntent

    class NameChanged(val value: String) : DraveRioIntent
    class PatronymicChanged(val value: String) : DraveRioIntent
    class PhoneNumberChanged(val value: String) : DraveRioIntent
    class SurnameChanged(val value: String) : DraveRioIntent
}
