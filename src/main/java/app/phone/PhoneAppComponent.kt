/*
 * Builder whose createRib makes a component from the host and the stored dependencies and returns
 * that component's presenter.
 */
package app.phone

import app.component.ComponentBuilder
import app.component.ComponentDependencies
import app.rib2.RibBuilder
import rib.RibHost

class PhoneAppComponent(
    private val dependencies: ComponentDependencies,
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): Presenter =
        ComponentBuilder
            .create(buildContext, dependencies)
            .presenter()
}
