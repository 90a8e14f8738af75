/*
 * Holds a promotion's QR code and description; it is Parcelable so the store's state keeper can
 * save it.
 */
package feature.promotionqr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionDetailsQrState(
    val code: String,
    val description: String,
) : Parcelable
