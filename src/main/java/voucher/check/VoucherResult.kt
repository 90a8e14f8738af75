/*
 * Lists the results the executor publishes; only Loaded carries voucher details.
 */
package voucher.check

import state.StateHolder
import voucher2.VoucherDetails

sealed interface VoucherResult : StateHolder {

    object Empty : VoucherResult

    object Reset : VoucherResult

    object Loading : VoucherResult

    class Loaded(val voucherData: VoucherDetails) : VoucherResult

}
