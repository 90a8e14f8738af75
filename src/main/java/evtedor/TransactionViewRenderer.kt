/*
 * Parcelable transaction row holding id, time, date, title, a paid flag, a Long mls and a value
 * string. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package evtedor

import android.os.Parcel
import android.os.Parcelable

data class TransactionViewRenderer(
    val transactionId: String,
    val time: String,
    val date: String,
    val title: String,
    val isPaid: Boolean,
    val mls: Long,
    val value: String
) : Parcelable {
    /**
     * Each string is read with !!, so a null in the parcel throws NullPointerException. isPaid
     * comes back from the 1 or 0 int written below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        out.writeString(time)
        out.writeString(date)
        out.writeString(title)
        out.writeInt(if (isPaid) 1 else 0)
        out.writeLong(mls)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionViewRenderer> {
        override fun createFromParcel(parcel: Parcel): TransactionViewRenderer {
            return TransactionViewRenderer(parcel)
        }

        override fun newArray(size: Int): Array<TransactionViewRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
