/*
 * Carries the terms view's display settings and flattens them into an Android Parcel so they can
 * move between components; writeToParcel and CREATOR must keep the same field order.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable

/**
 * View renderer for the terms view.
 */
data class TermsViewRenderer(
    val buttonColor: String,
    val buttonText: String?,
    val buttonTextColor: String,
    val hint: String,
    val url: String,
    val hasPrizes: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonColor)
        parcel.writeString(buttonText)
        parcel.writeString(buttonTextColor)
        parcel.writeString(hint)
        parcel.writeString(url)
        // The flag is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (hasPrizes) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsViewRenderer> {
            override fun createFromParcel(parcel: Parcel): TermsViewRenderer {
                // Fields are read in write order; only buttonText may be null, and a null in any
                // other string makes its !! assertion throw.
                return TermsViewRenderer(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TermsViewRenderer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
