package app.paymentflow

import app.rib2.RibBuilder
import app.selriren.confirm.SelriRenConfirmComponent
import app.selriren.confirm.SelriRenConfirmDependencies
import rib.RibHost

class PaymentComponentFactory(private val deps: SelriRenConfirmDependencies) : RibBuilder() {
    /**
     * Returns the confirm flow from SelriRenConfirmComponent.FACTORY, built with this host and
     * stored dependencies.
     */
    override fun createRib(buildContext: RibHost): PaymentView =
        SelriRenConfirmComponent.create(buildContext, deps).confirmFlow
}
