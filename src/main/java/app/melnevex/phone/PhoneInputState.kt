/*
 * Parcelable screen state for phone input, so it can be saved and restored; the defaults describe
 * an empty, unfilled number with no request status.
 */
package app.melnevex.phone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelneVexCardPhoneInputState(
    val isPhoneNumberFilled: Boolean = false,
    val phoneInputRequestState: PhoneInputRequestState = PhoneInputRequestState(),
    val phoneNumber: String = ""
) : Parcelable {
    /**
     * All three flags default to false, and the reducer sets at most one of them at a time.
     */
    @Parcelize
    data class PhoneInputRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable
}
