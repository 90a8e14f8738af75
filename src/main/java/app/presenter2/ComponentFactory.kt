/*
 * Builds the promotion-details QR rib. createRib makes a PromotionDetailsQrComponent from the host
 * and the held deps, then returns only its router.
 */
package app.presenter2

import app.rib2.RibBuilder
import app.promotion.details2.PromotionDetailsQrComponent
import feature.promotiondetailsqr.PromotionDetailsQrDeps
import rib.RibHost

class ComponentFactory(
    private val deps: PromotionDetailsQrDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): PromotionQrComponent =
        PromotionDetailsQrComponent.create(
            buildContext = buildContext,
            deps = deps
        ).router
}
