package voucher.details

/** The coupon QR store's labels, one for each [VoucherDetailsIntent]. */
sealed interface StoresIntent {
    object Back : StoresIntent
    object Close : StoresIntent
}
