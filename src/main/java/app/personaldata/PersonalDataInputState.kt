/*
 * Holds the parcelable, immutable state of a personal data form: name parts, date of birth, email,
 * gender, phone and card number, notification choice, analytics figures and the status of a card
 * request. Nested field types pair a value with its error flag, and isValid combines them into one
 * check. State changes arrive as copies made by the reducer.
 */
package app.personaldata

import android.os.Parcelable
import java.util.regex.Pattern
import kotlinx.parcelize.Parcelize
import model.DataInputType
import profile.Gender

@Parcelize
data class PersonalDataInputState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val cardNumber: String?,
    val dateOfBirth: DateOfBirthField = DateOfBirthField(),
    val email: EmailField = EmailField(),
    val gender: Gender = Gender.MALE,
    val name: String? = null,
    val notificationType: NotificationTypeField = NotificationTypeField(),
    val patronymic: String? = null,
    val phoneNumber: String,
    val registrationCardRequestState: RegistrationCardRequestState = RegistrationCardRequestState(),
    val surname: String? = null,
    val dataInputType: DataInputType,
) : Parcelable {

    // All name parts filled, date of birth complete and no email error
    fun isValid(): Boolean =
        name?.isNotEmpty() == true &&
                surname?.isNotEmpty() == true &&
                patronymic?.isNotEmpty() == true &&
                dateOfBirth.isValid &&
                !email.error

    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0,
        val isSent: Boolean = false,
    ) : Parcelable

    @Parcelize
    data class DateOfBirthField(
        val value: String? = null,
        val hasError: Boolean = false,
    ) : Parcelable {

        /**
         * A ten-character value with hasError false passes; null or a nine-character partial entry
         * fails.
         */
        val isValid: Boolean
            get() = value?.length == 10 && !hasError
    }

    @Parcelize
    data class EmailField(
        val input: String? = null,
        val error: Boolean = false,
    ) : Parcelable {

        /**
         * Yields the input only when it matches the pattern, so callers get null for null, empty
         * or malformed text.
         */
        val validEmail: String?
            get() = if (isValidEmail) input else null

        /**
         * Null or empty input counts as valid, which keeps the field optional; only non-empty text
         * that fails the pattern calls onFailure and returns false.
         */
        fun validate(onFailure: () -> Unit): Boolean =
            if (input.isNullOrEmpty() || isValidEmail) true else false.also { onFailure() }

        private val isValidEmail: Boolean
            get() = input?.let {
                // Compiled on every read; it needs a local part, an @, a domain, a dot and a
                // two-to-six letter suffix, in any letter case.
                Pattern.compile(
                    "(^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$)",
                    Pattern.CASE_INSENSITIVE
                ).matcher(it).find()
            } ?: false
    }

    @Parcelize
    data class NotificationTypeField(
        val title: String? = null,
        val value: String? = null,
    ) : Parcelable

    /**
     * The reducer replaces this whole object on each request message, so at most one flag is true
     * at a time.
     */
    @Parcelize
    data class RegistrationCardRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable
}
