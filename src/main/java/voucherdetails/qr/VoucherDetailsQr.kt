package voucherdetails.qr

import rib.RibHost as BuildContext
import ui.coupon.Coupon
import ui.coupon.CouponRib

interface VoucherDetailsQr : VoucherDetailsQrDependencies {
    companion object {
        /**
         * The coupon comes from the build context's model; a null model gives a null coupon, and
         * another type fails the cast.
         */
        fun create(buildContext: BuildContext, voucherDetailsQrDeps: VoucherDetailsQrDependencies): VoucherDetailsQr =
            DaggerVoucherDetailsQr.factory().create(buildContext, voucherDetailsQrDeps, buildContext.model as Coupon?)
    }

    fun interface Factory { fun create(buildContext: BuildContext, voucherDetailsQrDeps: VoucherDetailsQrDependencies, coupon: Coupon?): VoucherDetailsQr }
    val dependencies: CouponRib
}
