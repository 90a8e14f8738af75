package app.promotion.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One promotion banner of the home dashboard: what `PromotionBannerController` draws (its colours
 * are the colour strings `PromotionBannerView` parses) and the promotion id a tap opens. The
 * dashboard state writes it into its own parcel, so it is parcelled field by field. The server's
 * banner list (`network.PromotionBannersResponse`) gives it under these field names.
 */
@Serializable
data class PromotionBanner(
    val id: Int?,
    val bannerTitle: String,
    val bannerDescription: String,
    val bannerPrimaryTextColor: String,
    val bannerSecondaryTextColor: String,
    val bannerBackgroundColor: String,
    val bannerImage: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(id)
        out.writeString(bannerTitle)
        out.writeString(bannerDescription)
        out.writeString(bannerPrimaryTextColor)
        out.writeString(bannerSecondaryTextColor)
        out.writeString(bannerBackgroundColor)
        out.writeString(bannerImage)
    }

    companion object CREATOR : Parcelable.Creator<PromotionBanner> {
        override fun createFromParcel(source: Parcel) = PromotionBanner(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<PromotionBanner>(size)
    }
}
