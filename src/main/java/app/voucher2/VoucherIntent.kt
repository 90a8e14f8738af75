/*
 * Commands the voucher store accepts; the executor turns each one into a VoucherState label.
 */
package app.voucher2

import app.benefits.BenefitsParent

sealed interface VoucherIntent {
    class AddVoucher(val voucherName: String, val voucherCode: String) : VoucherIntent
    class Redeem(val index: Int, val codeCard: String, val parent: BenefitsParent) : VoucherIntent
    object Refresh : VoucherIntent
    object Dismiss : VoucherIntent
}
