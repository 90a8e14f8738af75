/*
 * Holds one chance entry (card number, chances text, date and id) as a Parcelable, with the nested
 * Date written inline inside the outer record. Reading must mirror writing field by field:
 * cardNumber, chances, the Date's fields, then id.
 */
package ui.chance

import android.os.Parcel
import android.os.Parcelable

data class ChanceViewRenderer(
    val cardNumber: String,
    val chances: String,
    val chanceDate: Date,
    val id: String
) : Parcelable {

    data class Date(
        val date: String,
        val dateMls: Long?,
        val time: String
    ) : Parcelable {
        /**
         * Reads in the same order writeToParcel writes. The int flag decides whether a long
         * follows, so a 0 gives a null dateMls without reading a long, and the !! calls throw if a
         * string slot held null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(date)
            // A presence flag comes before the optional long. For example, null writes only 0,
            // while 1700 writes 1 and then 1700. Without the flag every later read would shift.
            if (dateMls == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(dateMls)
            }
            parcel.writeString(time)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Date> {
            override fun createFromParcel(parcel: Parcel): Date {
                return Date(parcel)
            }

            override fun newArray(size: Int): Array<Date?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Date.createFromParcel reads its fields in the middle, so this order must match writeToParcel
     * below exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Date.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(chances)
        // Writes the Date fields inline with no class header, which is why the constructor reads
        // them through Date.createFromParcel.
        chanceDate.writeToParcel(parcel, flags)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChanceViewRenderer> {
        override fun createFromParcel(parcel: Parcel): ChanceViewRenderer {
            return ChanceViewRenderer(parcel)
        }

        override fun newArray(size: Int): Array<ChanceViewRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
