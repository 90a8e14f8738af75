/*
 * Holds the dashboard's language, loaded promotions and scroll position, and writes itself to a
 * Parcel by hand so the state keeper can save and restore it.
 */
package promotion.dashboard

import android.os.Parcel
import android.os.Parcelable
import app.promotion.model.PromotionBanner

 data class PromotionDashboardState(
    val language: String,
    val promotions: List<PromotionBanner> = emptyList(),
    val promotionScrollPosition: Int = 0
) : Parcelable {
    val hasPromotions: Boolean get() = promotions.isNotEmpty()
    companion object CREATOR : Parcelable.Creator<PromotionDashboardState> {
        // Reads fields in the order writeToParcel writes them: language, banner count, each
        // banner, then scroll position. Changing one side without the other corrupts restored
        // state.
        override fun createFromParcel(source: Parcel) = PromotionDashboardState(
            source.readString()!!,
            source.readInt().let { size ->
                ArrayList<PromotionBanner>(size).apply {
                    for (i in 0 until size) {
                        add(PromotionBanner.CREATOR.createFromParcel(source))
                    }
                }
            },
            source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<PromotionDashboardState>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(language)
        // The count comes before the banners so createFromParcel knows how many to read back.
        writeInt(promotions.size)
        for (promotion in promotions) {
            promotion.writeToParcel(this, flags)
        }
        writeInt(promotionScrollPosition)
    }
}
