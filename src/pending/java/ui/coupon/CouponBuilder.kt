package ui.coupon

import app.rib2.RibBuilder
import rib.RibHost
import voucherdetails.qr.VoucherDetailsQr
import voucherdetails.qr.VoucherDetailsQrDeps

class CouponBuilder(
    private val deps: VoucherDetailsQrDeps,
) : RibBuilder() {

    /**
     * Each call builds a new rib from the factory, using the given host and the injected deps.
     */
    override fun createRib(buildContext: RibHost): CouponRib =
        VoucherDetailsQr.Factory.create(
            buildContext = buildContext,
            deps = deps,
        ).build()
}
