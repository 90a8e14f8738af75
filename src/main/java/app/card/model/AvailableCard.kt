/*
 * Parcelable card record holding its number, one-time code, phone number and active flag.
 */
package app.card.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import state.StateHolder
@Parcelize
data class AvailableCard(
    val cardNumber: String,
    val otpCode: String,
    val phoneNumber: String,
    val isActive: Boolean
) : Parcelable, StateHolder
