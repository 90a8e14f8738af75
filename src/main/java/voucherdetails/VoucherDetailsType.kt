package voucherdetails

/** Where a voucher is redeemed. */
enum class VoucherDetailsType {
    INTERNAL,
    EXTERNAL,
}
