/*
 * Parcelable data for rendering a voucher card, with its parcel code generated by @Parcelize.
 */
package cardpending.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherCardViewRenderer(
    val image: String?,
    val title: String,
    val description: String,
    val voucherName: String,
    val voucherCode: String,
    val imagePath: String?,
) : Parcelable
