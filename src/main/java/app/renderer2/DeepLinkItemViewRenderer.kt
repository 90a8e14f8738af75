/*
 * Parcelable deep-link card carrying a key, a closeable flag, texts, an image, a deep link and an
 * external flag; the CREATOR reads the parcel in the same order writeToParcel fills it, so both
 * must change together.
 */
package app.renderer2

import android.os.Parcel
import android.os.Parcelable

internal data class DeepLinkItemViewRenderer(
    override val key: String,
    override val isCloseable: Boolean,
    override val title: String,
    val description: String,
    override val image: String,
    val deeplink: String,
    val isExternal: Boolean,
):
    StoryModel, KeyedRenderer {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            // Booleans travel as ints: true is written as 1, and any non-zero value reads back as
            // true.
            writeInt(if (isCloseable) 1 else 0)
            writeString(title)
            writeString(description)
            writeString(image)
            writeString(deeplink)
            writeInt(if (isExternal) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLinkItemViewRenderer> {
            // Each readString is followed by !!, so a null string in the parcel throws here.
            override fun createFromParcel(parcel: Parcel) = DeepLinkItemViewRenderer(
                key = parcel.readString()!!,
                isCloseable = parcel.readInt() != 0,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                image = parcel.readString()!!,
                deeplink = parcel.readString()!!,
                isExternal = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<DeepLinkItemViewRenderer?>(size)
        }
    }

}
