package app.model7

import android.os.Parcel
import android.os.Parcelable

/**
 * A SelriRen card the QR screen can pay with, beside [BankCardItem]. It travels in the QR main
 * child's saved configurations, so it is Parcelable.
 */
data class BrariRaItem(
    override val isActive: Boolean,
    override val qrToken: String,
) : CardItem {

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(qrToken)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BrariRaItem> {
        override fun createFromParcel(parcel: Parcel): BrariRaItem = BrariRaItem(parcel)

        override fun newArray(size: Int): Array<BrariRaItem?> = arrayOfNulls(size)
    }
}
