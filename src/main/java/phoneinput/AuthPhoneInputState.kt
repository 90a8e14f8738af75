/*
 * Parcelable screen state holding the entered phone number and whether it is complete.
 */
package phoneinput

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthPhoneInputState(
    val isPhoneNumberFilled: Boolean = false,
    val phoneNumber: String? = null,
) : Parcelable
