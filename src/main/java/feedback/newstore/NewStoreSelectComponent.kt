/*
 * Declares the dependency component for new-store selection, plus a factory whose create takes the
 * voucher model from the build context.
 */
package feedback.newstore

import rib.RibHost
import voucher4.PromotionDetailsOverviewIntent
import voucher4.VoucherModel

interface NewStoreSelectComponent : NewStoreSelectDeps {
    interface ComponentFactory {
        fun create(buildContext: RibHost, checkVoucherDataDisplayDeps: NewStoreSelectDeps, voucherModel: VoucherModel): NewStoreSelectComponent
    }

    companion object FACTORY {
        /**
         * The cast throws ClassCastException if the host's model is not a VoucherModel; the
         * instance comes from FeedbackDetailsHost.factory().
         */
        fun create(buildContext: RibHost, checkVoucherDataDisplayDeps: NewStoreSelectDeps): NewStoreSelectComponent = FeedbackDetailsHost.factory().create(buildContext, checkVoucherDataDisplayDeps, buildContext.model as VoucherModel)
    }

    val content: PromotionDetailsOverviewIntent
}
