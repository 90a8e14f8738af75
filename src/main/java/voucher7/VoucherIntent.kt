/*
 * Inputs the voucher store accepts: back, confirm, close, and submit carrying a voucher's code,
 * description and expiry date.
 */
package voucher7

sealed interface VoucherIntent {
    object BackIntent : VoucherIntent
    object ConfirmIntent : VoucherIntent
    class SubmitIntent(
        val code: String,
        val description: String,
        val expiryDate: String,
    ) : VoucherIntent

    object CloseIntent : VoucherIntent
}
