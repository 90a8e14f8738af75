package checkvoucher.display

/**
 * What the check-voucher display store reports to its screen.
 */
sealed interface CheckVoucherDataDisplayResult {
    object Completed : CheckVoucherDataDisplayResult
}
