/*
 * RibBuilder that creates its rib through VoucherDetailsQr.create, passing the given host and the
 * injected dependencies, and returns the dependencies of the created object as the CouponRib.
 */
package ui.coupon

import app.rib2.RibBuilder
import rib.RibHost
import voucherdetails.qr.VoucherDetailsQr
import voucherdetails.qr.VoucherDetailsQrDependencies

class CouponBuilder(
    private val deps: VoucherDetailsQrDependencies,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): CouponRib =
        VoucherDetailsQr.create(
            buildContext = buildContext,
            voucherDetailsQrDeps = deps,
        ).dependencies
}
