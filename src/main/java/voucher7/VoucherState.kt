package voucher7

/**
 * The state of [VoucherStore]: it carries nothing, since the store only publishes
 * [VoucherAction] labels and its state stays the initial one.
 */
class VoucherState
