/*
 * Builds the payment screen by creating a component from the host and the dependencies, then
 * returning that component's store as the PaymentView.
 */
package cardinput

import refusepaperreceipts.RefusePaperDependencies
import velvevel.refuse.RefuseVelveVelComponent
import rib.RibHost
import app.rib2.RibBuilder

class PaymentBuilder(private val deps: RefusePaperDependencies) : RibBuilder() {

    override fun createRib(buildContext: RibHost): PaymentView =
        RefuseVelveVelComponent.Factory.create(buildContext, deps).store

}
