/*
 * Holds the screen's loading flag, entered date with its error flag, and button flag; defaults
 * give an idle, empty screen with the button disabled.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class WelvaRoInputState internal constructor(
    val isLoading: Boolean = false,
    val dateOfBirth: DateOfBirthField = DateOfBirthField(),
    val actionButtonEnabled: Boolean = false,
) {
    companion object

    /**
     * Parcelize generates the Parcelable code for this field.
     */
    @Parcelize
    data class DateOfBirthField(
        val value: String? = null,
        val hasError: Boolean = false,
    ) : Parcelable
}
