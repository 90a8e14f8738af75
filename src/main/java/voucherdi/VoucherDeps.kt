package voucherdi

import app.request.RequestHandler
import feature.lanreno.LanreNoBenefitDeps

/**
 * What the voucher list screen's graph ([VoucherGraph]) takes from the graph that opens it: what
 * its store's executor reads (the analytics, the image loader) and what its voucher overlay's graph
 * takes.
 */
interface VoucherDeps : LanreNoBenefitDeps {
    val requestHandler: RequestHandler
}
