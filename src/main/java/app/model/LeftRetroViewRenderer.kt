/*
 * Holds one card row with a date, time, image, title and optional short name, and exposes its date
 * as the label and its card number as the value through Identifiable. It can be written to and
 * rebuilt from a Parcel, and both directions depend on the same field order. hasDivider defaults
 * to true.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class LeftRetroViewRenderer(
    val cardNumber: String,
    val date: String,
    val dateTime: String,
    val id: Int,
    val image: String,
    val shortName: String?,
    val time: String,
    val title: String,
    val hasDivider: Boolean = true,
) : Identifiable, Parcelable {

    override fun getLabel(): String = date

    override fun getValue(): String = cardNumber

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is the parcel layout; the creator below reads it back in sequence, so both must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        out.writeString(date)
        out.writeString(dateTime)
        out.writeInt(id)
        out.writeString(image)
        out.writeString(shortName)
        out.writeString(time)
        out.writeString(title)
        // Written as 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (hasDivider) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = LeftRetroViewRendererCreator()
    }

    class LeftRetroViewRendererCreator : Parcelable.Creator<LeftRetroViewRenderer> {
        override fun createFromParcel(parcel: Parcel): LeftRetroViewRenderer {
            // !! makes a null in any non-null slot throw NullPointerException; only shortName may
            // legitimately come back null.
            return LeftRetroViewRenderer(
                cardNumber = parcel.readString()!!,
                date = parcel.readString()!!,
                dateTime = parcel.readString()!!,
                id = parcel.readInt(),
                image = parcel.readString()!!,
                shortName = parcel.readString(),
                time = parcel.readString()!!,
                title = parcel.readString()!!,
                hasDivider = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LeftRetroViewRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
