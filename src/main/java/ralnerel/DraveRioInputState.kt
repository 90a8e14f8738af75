/*
 * Holds the input screen's form state: birth date, name, patronymic and surname, plus either a
 * card number or a phone number, along with analytics timing and a loading flag. Every nested
 * field type is Parcelable, so the whole state can be saved and restored. isInputValid combines
 * the per-field checks and uses extraFieldType to decide which of the two extra fields is checked.
 */
package ralnerel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraveRioInputState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),

    val birthDate: BirthDateField = BirthDateField(),
    val cardNumber: CardNumberField = CardNumberField(),
    val extraFieldType: ExtraFieldType = ExtraFieldType.CARD_NUMBER,

    val name: String = "",
    val patronymic: String = "",
    val phoneNumber: PhoneNumberField = PhoneNumberField(),

    val requestIsLoading: Boolean = false,
    val surname: String = "",
) : Parcelable {

    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0,
        val isSent: Boolean = false,
    ) : Parcelable

    @Parcelize
    data class BirthDateField(val value: String = "", val hasError: Boolean = false) : Parcelable {

        /**
         * True only for exactly 10 characters with no error flag; a 10-character value with
         * hasError true still counts as incomplete.
         */
        val isComplete: Boolean get() = value.length == 10 && !hasError

    }

    @Parcelize
    data class CardNumberField(val value: String = "") : Parcelable {

        /**
         * Checks only the length (13 to 20 characters inclusive), not the content.
         */
        val isLengthValid: Boolean get() = value.length in 13..20

    }

    enum class ExtraFieldType { CARD_NUMBER, PHONE_NUMBER }

    @Parcelize
    data class PhoneNumberField(val value: String = "") : Parcelable {

        /**
         * Requires exactly 12 characters, so 11 or 13 characters both fail.
         */
        val isLengthValid: Boolean get() = value.length == 12

    }

    fun isInputValid(): Boolean = with(this) {
        // Only the field selected by extraFieldType is checked, so a bad card number is ignored
        // while PHONE_NUMBER is chosen; the name parts need only be non-empty, and whitespace
        // passes.
        return@with birthDate.isComplete && when (extraFieldType) {
            ExtraFieldType.CARD_NUMBER -> cardNumber.isLengthValid
            ExtraFieldType.PHONE_NUMBER -> phoneNumber.isLengthValid
        } && name.isNotEmpty() && patronymic.isNotEmpty() && surname.isNotEmpty()
    }

    companion object

}
