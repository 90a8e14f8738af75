/*
 * Builds the Checkout component for a given host from the app-level dependency graph.
 */
package app.home

import app.rib2.ContextRibBuilder
import app.di3.AppComponent
import app.di3.HomeComponent
import rib.RibHost

class CheckoutRouterFactory(private val deps: AppComponent) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): Checkout {
        val component = HomeComponent.Factory.createComponent(buildContext, deps)
        // attachPlugins also receives the component's stateSet, and the cast throws
        // ClassCastException if its result is not a Checkout.
        return attachPlugins(component.checkout, component.stateSet) as Checkout
    }
}
