/*
 * Creates a PhoneFlow by building a CardComponent from the host and the stored dependencies, then
 * returning its dependencies member.
 */
package app.phone.flow

import app.rib2.RibBuilder
import rib.RibHost
import app.brarira.CardComponent
import app.brarira.CardDependencies

class PhoneFlowBuilder(private val deps: CardDependencies) :
    RibBuilder() {
    override fun createRib(buildContext: RibHost): PhoneFlow {
        return CardComponent.create(buildContext, deps).dependencies
    }
}
