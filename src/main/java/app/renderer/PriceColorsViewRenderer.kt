/*
 * Holds three colour strings and an enabled flag for price display, and parcels them in
 * declaration order; as a plain class it has no generated equals or copy, unlike the data-class
 * renderers.
 */
package app.renderer

import android.os.Parcel
import android.os.Parcelable

class PriceColorsViewRenderer(
    val priceColor: String,
    val weightColor: String,
    val backgroundColor: String,
    val isEnabled: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(priceColor)
        out.writeString(weightColor)
        out.writeString(backgroundColor)
        out.writeInt(if (isEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceColorsViewRenderer> = object : Parcelable.Creator<PriceColorsViewRenderer> {
            override fun createFromParcel(parcel: Parcel): PriceColorsViewRenderer {
                // All three colour strings are required, so a null read hits !! and throws, while
                // the flag maps 0 to false and any other int to true.
                return PriceColorsViewRenderer(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PriceColorsViewRenderer?> = arrayOfNulls(size)
        }
    }
}
