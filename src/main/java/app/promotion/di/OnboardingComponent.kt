/*
 * Builder that creates the catalog component for the given host with the stored dependencies and
 * returns that component's dependencies as the PromotionComponent.
 */
package app.promotion.di

import app.catalog2.CatalogComponent
import app.catalog2.ComponentDependencies
import app.rib2.RibBuilder
import rib.RibHost

class OnboardingComponent(
    private val deps: ComponentDependencies
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): PromotionComponent {
        return CatalogComponent.create(buildContext, deps).dependencies
    }
}
