package promotion3

import app.vouchers.VoucherPayload
import app.vouchers.VoucherRib
import rib.RibHost

interface PromotionComponent : StoreExecutor, core.StoreExecutor, app.feed.compose.StoreExecutor, voucherdetails.StoreExecutor {
    val featureDeps: VoucherRib
    val subscriptions: Set<*>

    companion object Factory {
        fun create(
            buildContext: RibHost,
            promotionDetailsDeps: StoreExecutor,
        ): PromotionComponent {
            // The build context's model must be a VoucherPayload; any other model throws
            // ClassCastException here.
            val voucherPayload = buildContext.model as VoucherPayload
            return DaggerPromotionComponent.factory().create(buildContext, promotionDetailsDeps, voucherPayload)
        }
    }

    /**
     * Takes the same three arguments that Factory.create hands to the generated factory.
     */
    interface Creator {
        fun create(
            buildContext: RibHost,
            promotionDetailsDeps: StoreExecutor,
            requestInfo: VoucherPayload,
        ): PromotionComponent
    }
}
