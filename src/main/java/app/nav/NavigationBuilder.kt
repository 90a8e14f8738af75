/*
 * Creates the navigation component from a card component built with the host and dependencies,
 * returning its model.
 */
package app.nav

import app.cards5.CardComponent
import app.cards5.CardDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class NavigationBuilder(
    private val deps: CardDeps
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): NavigationRib {
        return CardComponent.create(
            buildContext,
            deps
        ).model()

    }
}
