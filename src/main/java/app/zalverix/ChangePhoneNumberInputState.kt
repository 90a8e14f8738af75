/*
 * Parcelable form state for the change-phone-number screen, holding personal details, card number,
 * birth date, request flags and analytics counters, plus derived validity checks. Because it is
 * Parcelable, the input store can restore it through the state keeper after recreation.
 */
package app.zalverix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePhoneNumberInputState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val birthDate: BirthDateField = BirthDateField(),
    val cardNumber: CardNumberField = CardNumberField(),
    val name: String = "",
    val patronymic: String = "",
    val requestState: RequestState = RequestState(),
    val surname: String = ""
) : Parcelable {

    @Parcelize
    data class BirthDateField(
        val value: String = "",
        val hasError: Boolean = false
    ) : Parcelable {

        // A complete date is exactly 10 characters long
        val isValid: Boolean
            get() = value.length == 10 && !hasError
    }

    @Parcelize
    data class CardNumberField(
        val value: String = ""
    ) : Parcelable {

        /**
         * Accepts 16 through 24 characters inclusive on the raw string, so a 16-digit number with
         * three separating spaces (19 characters) still passes.
         */
        val isValid: Boolean
            get() = value.length in 16..24
    }

    companion object

    /**
     * These are three independent flags rather than one status, and only isLoad is read by the
     * outer isValid.
     */
    @Parcelize
    data class RequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable

    /**
     * timeSpent starts at 0 and isSent at false, and neither affects isValid.
     */
    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0,
        val isSent: Boolean = false
    ) : Parcelable

    // All fields are filled in and valid, and no request is currently running
    val isValid: Boolean
        get() = birthDate.isValid
                && name.isNotEmpty()
                && patronymic.isNotEmpty()
                && surname.isNotEmpty()
                && cardNumber.isValid
                && !requestState.isLoad
}
