package voucher

/** How a voucher's value is given. */
enum class VoucherType {
    SUM,
    PERCENT,
    UNKNOWN,
}
