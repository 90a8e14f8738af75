/*
 * Builds the phone-change rib by creating a PhoneChangeComponent from the build context and
 * router, then returning what its getDependencies yields.
 */
package app.history3

import app.phone3.PhoneChangeComponent
import app.phone3.Router
import app.rib2.ContextRibBuilder
import rib.RibHost

class ComponentBuilder(
    private val deps: Router
) : ContextRibBuilder() {

    override fun createRib(
        buildContext: RibHost
    ): PresenterView {
        return PhoneChangeComponent.FACTORY
            .create(buildContext, deps)
            .getDependencies()
    }
}
