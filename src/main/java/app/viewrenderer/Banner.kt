/*
 * Carries the five text fields of a banner between Android components by making them Parcelable.
 * writeToParcel writes the fields in a fixed order, and BannerCreator reads them back in that same
 * order, so the two must change together. The CREATOR field exposes the creator to the framework.
 */
package app.viewrenderer

import android.os.Parcel
import android.os.Parcelable

class Banner (
    val title: String,
    val description: String,
    val actionText: String,
    val actionTextColor: String,
    val url: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(description)
            writeString(actionText)
            writeString(actionTextColor)
            writeString(url)
        }
    }

    class BannerCreator: Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {

            return with(parcel) {
                // Each !! throws if a null string is read; writeToParcel only ever writes the
                // non-null constructor values, so a parcel written by this class always satisfies
                // it.
                Banner(
                    title = readString()!!,
                    description = readString()!!,
                    actionText = readString()!!,
                    actionTextColor = readString()!!,
                    url = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<out Banner?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = BannerCreator()

    }
}
