package bralaro.changephone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the store can save and restore it through the StateKeeper.
 */
@Parcelize
internal data class BralaRoChangePhoneState(
    val phoneNumber: String = "",
) : Parcelable {
    // The number counts as complete once its formatted text reaches 17 characters.
    val isValid: Boolean get() = this.phoneNumber.length == 17

    private companion object
}
