/*
 * Parcelable value holding a single card number string.
 */
package app.welvaro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WelvaRoInputPayload(
    val cardNumber:String
) : Parcelable
