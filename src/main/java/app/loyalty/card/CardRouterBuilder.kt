/*
 * Builds the loyalty card rib by creating a DI Component from the rib host and deps, then returns
 * the router that component creates.
 */
package app.loyalty.card

import app.rib2.ContextRibBuilder
import di.component.Component
import di.component.NavigatorHost
import rib.RibHost

class CardRouterBuilder(private val deps: NavigatorHost) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): LoyaltyCardComponent {
        val component = Component.create(buildContext, deps)
        return component.createRouter()
    }
}
