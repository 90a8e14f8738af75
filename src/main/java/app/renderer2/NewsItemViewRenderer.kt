/*
 * Parcelable model holding only a count, written as a single int and read back by the CREATOR.
 */
package app.renderer2

import android.os.Parcel
import android.os.Parcelable

data class NewsItemViewRenderer(
    val count: Int
):
    StoryModel {

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsItemViewRenderer> {
            override fun createFromParcel(parcel: Parcel) = NewsItemViewRenderer(
                count = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<NewsItemViewRenderer?>(size)
        }
    }

}
