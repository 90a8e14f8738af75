/*
 * Parcelable snapshot of a voucher's code, description and expiry date strings.
 */
package voucher.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherDetailsQrState(
    val code: String,
    val description: String,
    val expiryDate: String,
) : Parcelable
