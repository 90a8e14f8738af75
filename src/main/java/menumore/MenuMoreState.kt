/*
 * Parcelable menu state. phoneNumber stays empty until a PhoneNumberResult reaches the reducer.
 */
package menumore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuMoreState(
        val feedbackBadgeVisible: Boolean,
        val velveVelBadgeVisible: Boolean,
        val phoneNumber: String = "",
) : Parcelable
