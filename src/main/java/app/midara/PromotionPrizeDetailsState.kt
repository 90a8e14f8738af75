/*
 * Holds the prize details screen state as a Parcelable so the state keeper can save and restore
 * it; every field has a default.
 */
package app.midara

import android.os.Parcelable
import app.multiactivity.MultiActivityVoucher
import app.promotion2.PromotionDetailsOverviewState
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionPrizeDetailsState(
    val isLoading: Boolean = false,
    val prize: MultiActivityVoucher? = null,
    val promotionDetailsState: PromotionDetailsOverviewState? = null,
) : Parcelable
