/*
 * Lists the user actions the voucher store accepts; only SelectVoucher and EnterCode carry data.
 */
package voucher.check

import voucher2.VoucherDetails

sealed interface VoucherIntent {

    object Refresh : VoucherIntent

    object Load : VoucherIntent

    class SelectVoucher(val voucherData: VoucherDetails) : VoucherIntent

    class EnterCode(val code: String) : VoucherIntent

    object Dismiss : VoucherIntent

}
