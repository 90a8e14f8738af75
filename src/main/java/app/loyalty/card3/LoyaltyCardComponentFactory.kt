/*
 * Builds the loyalty card rib by creating the dependency component for the given host and
 * dependencies, then returning its presenter.
 */
package app.loyalty.card3

import app.di.component4.ComponentDependencies
import app.di.component4.LoyaltyCardDiComponent
import rib.RibHost
import app.rib2.RibBuilder

class LoyaltyCardComponentFactory(
    private val deps: ComponentDependencies
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): LoyaltyCardComponent {
        return LoyaltyCardDiComponent.create(buildContext, deps).presenter()
    }
}
