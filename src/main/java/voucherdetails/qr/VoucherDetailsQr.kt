/*
 * Builds a VoucherDetailsQr graph through Dagger's factory from a host, its dependencies and the
 * host's model, passed as an optional Coupon. The cast throws for a non-null model of another
 * type.
 */
package voucherdetails.qr

import rib.RibHost
import ui.coupon.Coupon
import ui.coupon.CouponRib

interface VoucherDetailsQr : VoucherDetailsQrDependencies {
    companion object {
        fun create(buildContext: RibHost, voucherDetailsQrDeps: VoucherDetailsQrDependencies): VoucherDetailsQr =
            DaggerVoucherDetailsQr.factory().create(buildContext, voucherDetailsQrDeps, buildContext.model as Coupon?)
    }

    fun interface Factory { fun create(buildContext: RibHost, voucherDetailsQrDeps: VoucherDetailsQrDependencies, coupon: Coupon?): VoucherDetailsQr }
    val dependencies: CouponRib
}
