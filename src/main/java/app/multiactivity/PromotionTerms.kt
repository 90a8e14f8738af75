package app.multiactivity

import android.os.Parcel
import android.os.Parcelable

/**
 * The terms block of a promotion's details, as the header mapper builds it from the response's
 * header: its title and description, the link to the full terms, and whether the block flips.
 */
data class PromotionTerms(
    val title: String?,
    val description: String?,
    val linkDescription: String?,
    val linkTitle: String?,
    val link: String?,
    val isFlippable: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(linkDescription)
        parcel.writeString(linkTitle)
        parcel.writeString(link)
        parcel.writeInt(if (isFlippable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionTerms> {
            override fun createFromParcel(parcel: Parcel): PromotionTerms = PromotionTerms(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<PromotionTerms?> = arrayOfNulls(size)
        }
    }
}
