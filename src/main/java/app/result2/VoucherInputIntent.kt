/*
 * Inputs the voucher screen sends to the executor: three commands without data and two that carry
 * a raw code.
 */
package app.result2

sealed interface VoucherInputIntent {
    object ResetIntent: VoucherInputIntent
    object BackIntent: VoucherInputIntent
    object ContinueIntent: VoucherInputIntent
    class CodeScannedIntent(val code: String): VoucherInputIntent
    class CodeEnteredIntent(val code: String): VoucherInputIntent
}
