/*
 * Parcelable banner model whose four constructor parameters all have defaults, so it can be built
 * with no arguments; writeToParcel and createFromParcel share the order key, isCloseable, image,
 * title.
 */
package app.renderer2

import android.os.Parcel
import android.os.Parcelable

internal data class LoyaltyCardAdvantagesBannerViewRenderer(
    override val key: String = "DashboardPlateData.loyaltyBenefits",
    override val isCloseable: Boolean = true,
    override val image: String = "",
    override val title: String = "",
):
    StoryModel, KeyedRenderer {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            // isCloseable is stored as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isCloseable) 1 else 0)
            writeString(image)
            writeString(title)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyCardAdvantagesBannerViewRenderer> {
            // Reading in another order would swap image and title, since both are strings.
            override fun createFromParcel(parcel: Parcel) = LoyaltyCardAdvantagesBannerViewRenderer(
                key = parcel.readString()!!,
                isCloseable = parcel.readInt() != 0,
                image = parcel.readString()!!,
                title = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyCardAdvantagesBannerViewRenderer?>(size)
        }
    }

}
