package app.navigation

import app.component.ActivityComponent
import app.rib2.ContextRibBuilder
import app.root.AppComponent
import rib.RibHost

/** Builds the activity's root router from the root rib's graph. */
class AppRouterBuilder(
    private val deps: ActivityComponent
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): RouterComponent =
        AppComponent.create(buildContext, deps).rootRouter
}
