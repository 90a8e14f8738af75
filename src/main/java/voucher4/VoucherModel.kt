/*
 * Wraps a VoucherDetails value; only code in the same module can construct it.
 */
package voucher4

import voucher2.VoucherDetails

class VoucherModel internal constructor(val voucherDetails: VoucherDetails) {
}
