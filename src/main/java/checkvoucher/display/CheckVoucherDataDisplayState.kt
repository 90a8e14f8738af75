/*
 * Parcelable state wrapping the voucher details, so the state keeper can save and restore it.
 */
package checkvoucher.display

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import voucher2.VoucherDetails

@Parcelize
data class CheckVoucherDataDisplayState(
        val details: VoucherDetails,
) : Parcelable
