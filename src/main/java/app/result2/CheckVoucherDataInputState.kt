/*
 * Parcelable state for voucher entry, holding a scanned code, a loading flag and the typed code.
 */
package app.result2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckVoucherDataInputState(
    val codeFromScanner: String? = null,
    val responseIsLoading: Boolean = false,
    val voucherCode: String = ""
) : Parcelable {

    /**
     * True only for codes of 14 or 15 characters, so a 13-character code gives false.
     */
    val isVoucherCodeLengthValid: Boolean
        get() = voucherCode.length in 14..15

}
