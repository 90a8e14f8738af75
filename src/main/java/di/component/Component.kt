/*
 * Component contract that produces the LoyaltyCardComponent router. The companion's create hands
 * host and dependencies to ComponentFactory.factory().
 */
package di.component

import app.loyalty.card.LoyaltyCardComponent
import rib.RibHost

interface Component : NavigatorHost {

fun createRouter(): LoyaltyCardComponent

interface Creator {
    fun create(buildContext: RibHost, deps: NavigatorHost): Component
}

companion object {
    fun create(buildContext: RibHost, deps: NavigatorHost): Component =
        ComponentFactory.factory().create(buildContext, deps)
}
}
