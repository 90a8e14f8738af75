/*
 * Declares the welcome component, which exposes a feedback screen and is built from a RibHost plus
 * RouterDeps. The companion's create obtains a Builder from WelcomeBuilderFactory and calls build
 * with those arguments.
 */
package app.welcome

import feature.feedbackflow.FeedbackContract
import rib.RibHost

interface WelcomeComponent : RouterDeps {

    fun getScreen(): FeedbackContract

    interface Builder {
        fun build(
            buildContext: RibHost,
            welcomeDeps: RouterDeps,
        ): WelcomeComponent
    }

    companion object Companion {
        fun create(
            buildContext: RibHost,
            welcomeDeps: RouterDeps,
        ): WelcomeComponent = WelcomeBuilderFactory.builder()
            .build(
                buildContext = buildContext,
                welcomeDeps = welcomeDeps,
            )
    }
}
