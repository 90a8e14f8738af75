/*
 * Builds this rib by passing the host and the injected deps to AddLoyaltyCardComponent.create and
 * returning only the view of the created component.
 */
package app.pincode.rib

import app.rib2.ContextRibBuilder
import loyalty.addcard.AddLoyaltyCardComponent
import loyalty.addcard.PromotionDetailsOverviewAddNorviTecDeps
import rib.RibHost

class PinCodeComponentBuilder(
    private val deps: PromotionDetailsOverviewAddNorviTecDeps
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): AddNorviTecComponent {
        return AddLoyaltyCardComponent.create(buildContext, deps).view
    }

}
