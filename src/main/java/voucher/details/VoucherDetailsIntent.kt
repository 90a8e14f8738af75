package voucher.details

/** What the coupon QR is asked: back to the voucher ([ui.coupon.CouponRib.dismiss]) or close it to pay ([ui.coupon.CouponRib.retry]). */
sealed interface VoucherDetailsIntent {
    object Back : VoucherDetailsIntent
    object Close : VoucherDetailsIntent
}
