/*
 * Creates the voucher screen for a host through NewStoreSelectComponent's factory with the stored
 * deps, returning its content as PromotionDetailsOverviewIntent.
 */
package voucher4

import app.rib2.RibBuilder
import feedback.newstore.NewStoreSelectComponent
import feedback.newstore.NewStoreSelectDeps
import rib.RibHost

class VoucherBuilder(
    private val deps: NewStoreSelectDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): PromotionDetailsOverviewIntent {
        return NewStoreSelectComponent.FACTORY.create(buildContext, deps).content
    }
}
