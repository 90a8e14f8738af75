/*
 * Builds the feedback flow's rib by creating a WelcomeComponent from the router deps and returning
 * its screen as the FeedbackContract.
 */
package feature.feedbackflow

import app.rib2.ContextRibBuilder
import app.welcome.RouterDeps
import app.welcome.WelcomeComponent
import rib.RibHost

class Router(
    private val deps: RouterDeps,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): FeedbackContract =
        WelcomeComponent.create(
            buildContext = buildContext,
            welcomeDeps = deps,
        ).getScreen()
}
