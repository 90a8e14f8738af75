package app.pincode.rib

import app.rib2.ContextRibBuilder
import loyalty.addcard.AddLoyaltyCardComponent
import rib.RibHost

class PinCodeComponentBuilder(
    private val deps: AddLoyaltyCardComponent.Dependencies
) : ContextRibBuilder() {

    /**
     * Only the component's view is returned as the rib.
     */
    override fun createRib(buildContext: RibHost): Rib {
        return AddLoyaltyCardComponent.FACTORY.create(buildContext, deps).view
    }

}
