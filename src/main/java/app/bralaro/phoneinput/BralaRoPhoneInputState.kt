package app.bralaro.phoneinput

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BralaRoPhoneInputState(
    val phoneNumber: String,
) : Parcelable {
    /**
     * True only at exactly 17 characters; shorter, longer or empty strings give false.
     */
    val hasFullPhoneNumber: Boolean
        get() = phoneNumber.length == FULL_PHONE_NUMBER_LENGTH

    private companion object {
        // Length of a completely entered, formatted phone number.
        const val FULL_PHONE_NUMBER_LENGTH = 17
    }
}
