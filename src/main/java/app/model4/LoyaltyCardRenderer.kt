/*
 * A picker entry for a loyalty card that can be passed in a Parcel, written and read field by
 * field.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

/** A loyalty card that a feedback can be sent with, as the card picker shows it. */
data class LoyaltyCardRenderer(
    val id: Int,
    val title: String,
    val cardPanNumber: String,
    val cardPanNumberMasked: String,
    val balance: String,
    val isBalanceAvailable: Boolean,
    val isMain: Boolean,
    val isActive: Boolean,
    val backgroundUrl: String?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The field order here must match createFromParcel exactly, because a Parcel carries no
        // field names.
        out.writeInt(id)
        out.writeString(title)
        out.writeString(cardPanNumber)
        out.writeString(cardPanNumberMasked)
        out.writeString(balance)
        // Booleans travel as ints, 1 for true and 0 for false; reading turns any non-zero value
        // back into true.
        out.writeInt(if (isBalanceAvailable) 1 else 0)
        out.writeInt(if (isMain) 1 else 0)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(backgroundUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyaltyCardRenderer> {
        /**
         * The four string fields declared non-null are read with !!, so a null there throws
         * NullPointerException; only backgroundUrl may come back null.
         */
        override fun createFromParcel(source: Parcel): LoyaltyCardRenderer = LoyaltyCardRenderer(
            id = source.readInt(),
            title = source.readString()!!,
            cardPanNumber = source.readString()!!,
            cardPanNumberMasked = source.readString()!!,
            balance = source.readString()!!,
            isBalanceAvailable = source.readInt() != 0,
            isMain = source.readInt() != 0,
            isActive = source.readInt() != 0,
            backgroundUrl = source.readString(),
        )

        override fun newArray(size: Int): Array<LoyaltyCardRenderer?> = arrayOfNulls(size)
    }
}
