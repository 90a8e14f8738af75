package voucher.check

/**
 * The check voucher store's state. It holds nothing: every outcome leaves the store as a
 * [VoucherResult] label.
 */
class VoucherState
