/*
 * Carries a banner's text and its two colors as strings so they can be passed between Android
 * components inside a Parcel.
 */
package banner

import android.os.Parcel
import android.os.Parcelable

class Banner(
    val text: String,
    val textColor: String,
    val backgroundColor: String
) : Parcelable {
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object BannerCompanion {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                // Each !! throws if the parcel yields a null string.
                return Banner(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<out Banner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
