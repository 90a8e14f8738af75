/*
 * Holds one card row with an optional bonus and short name. Through Identifiable it exposes its
 * date as the label and its card number as the value, and it survives Parcel round trips.
 * writeToParcel and the nested creator must handle the ten fields in the same order. hasDivider
 * defaults to true and travels as an int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AccruedRetroViewRenderer(
    val cardNumber: String,
    val date: String,
    val dateTime: String,
    val bonus: String?,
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
     * The write order here is the parcel layout that createFromParcel reads back in sequence, so
     * adding, removing or moving a field means changing both in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        out.writeString(date)
        out.writeString(dateTime)
        out.writeString(bonus)
        out.writeInt(id)
        out.writeString(image)
        out.writeString(shortName)
        out.writeString(time)
        out.writeString(title)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (hasDivider) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = AccruedRetroViewRendererCreator()
    }

    class AccruedRetroViewRendererCreator : Parcelable.Creator<AccruedRetroViewRenderer> {
        override fun createFromParcel(parcel: Parcel): AccruedRetroViewRenderer {
            return AccruedRetroViewRenderer(
                cardNumber = parcel.readString()!!,
                date = parcel.readString()!!,
                dateTime = parcel.readString()!!,
                bonus = parcel.readString(),
                id = parcel.readInt(),
                image = parcel.readString()!!,
                shortName = parcel.readString(),
                time = parcel.readString()!!,
                title = parcel.readString()!!,
                hasDivider = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AccruedRetroViewRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
