/*
 * Carries one promotion banner's id and text display fields through an Android Parcel, using
 * hand-written write and read code that must stay in step.
 */
package app.promotion.model

import android.os.Parcel
import android.os.Parcelable

data class PromotionViewRenderer(
    val id: Int,
    val bannerTitle: String,
    val bannerDescription: String,
    val bannerBackgroundColor: String,
    val bannerPrimaryTextColor: String,
    val bannerSecondaryTextColor: String,
    val bannerImage: String
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    /**
     * Writes the int id first and then the six strings in declaration order; createFromParcel
     * reads in this exact order, so reordering either side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(bannerTitle)
        out.writeString(bannerDescription)
        out.writeString(bannerBackgroundColor)
        out.writeString(bannerPrimaryTextColor)
        out.writeString(bannerSecondaryTextColor)
        out.writeString(bannerImage)
    }

    class PromotionBannerCreator : Parcelable.Creator<PromotionViewRenderer> {
        /**
         * Each readString()!! throws if the slot holds null; writeToParcel only writes the
         * non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel) = PromotionViewRenderer(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<PromotionViewRenderer?>(size)
    }
    companion object {
        @JvmField val CREATOR = PromotionBannerCreator()
    }
}
