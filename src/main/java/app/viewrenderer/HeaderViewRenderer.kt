/*
 * Holds the text, colour and image values of a header and makes them Parcelable so they can be
 * passed between Android components. writeToParcel and HeaderViewRendererCreator use the same
 * field order, which any added field must keep in step. Unlike Banner, subtitle and description
 * may be null.
 */
package app.viewrenderer

import android.os.Parcel
import android.os.Parcelable

data class HeaderViewRenderer(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val backgroundColor: String,
    val textColor: String,
    val imageUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            // Parcel.writeString accepts null, so a missing subtitle or description is written as
            // a null marker rather than being skipped, which keeps later fields aligned.
            writeString(subtitle)
            writeString(description)
            writeString(backgroundColor)
            writeString(textColor)
            writeString(imageUrl)
        }
    }

    class HeaderViewRendererCreator :  Parcelable.Creator<HeaderViewRenderer> {

        override fun createFromParcel(parcel: Parcel): HeaderViewRenderer =
            with(parcel) {
                // Only subtitle and description are read without !!; a null in any other position
                // would throw here.
                HeaderViewRenderer(
                    title = readString()!!,
                    subtitle = readString(),
                    description = readString(),
                    backgroundColor = readString()!!,
                    textColor = readString()!!,
                    imageUrl = readString()!!,
                )
            }

        override fun newArray(size: Int): Array<out HeaderViewRenderer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderViewRenderer> = HeaderViewRendererCreator()
    }
}
