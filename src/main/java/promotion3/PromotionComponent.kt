/*
 * Declares the promotion screen's dependency graph, which fills several dependency interfaces and
 * exposes a voucher feature and a set of plugin components. Factory.create takes the voucher
 * payload from the host's model and passes it, with the host and deps, to the Dagger-built
 * factory, whose signature Creator gives.
 */
package promotion3

import app.vouchers.VoucherPayload
import app.vouchers.VoucherRib
import rib.RibHost

interface PromotionComponent : PromotionDeps, app.qr.QrDependencies, app.promotion.PromotionDetailsOverviewDeps, voucherdetails.qr.VoucherDetailsQrDependencies {
    val featureDeps: VoucherRib
    val subscriptions: Set<app.base.PluginComponent>

    companion object Factory {
        fun create(
            buildContext: RibHost,
            promotionDetailsDeps: PromotionDeps,
        ): PromotionComponent {
            // The cast throws ClassCastException if the host's model is not a VoucherPayload.
            val voucherPayload = buildContext.model as VoucherPayload
            return DaggerPromotionComponent.factory().create(buildContext, promotionDetailsDeps, voucherPayload)
        }
    }

    interface Creator {
        fun create(
            buildContext: RibHost,
            promotionDetailsDeps: PromotionDeps,
            requestInfo: VoucherPayload,
        ): PromotionComponent
    }
}
