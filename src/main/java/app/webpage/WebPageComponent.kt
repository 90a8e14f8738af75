/*
 * Declares a component that adds getDependencies to WebPageDependencies, plus a create helper that
 * builds one through the builder returned by WebPageComponentBuilders.
 */
package app.webpage

import app.webpage2.ComponentScope
import app.webpage2.WebPageLink
import rib.RibHost

interface WebPageComponent : WebPageDependencies {

    fun getDependencies(): ComponentScope

    companion object {
        /**
         * The host's model must be a WebPageLink; the cast throws otherwise.
         */
        fun create(
            buildContext: RibHost,
            webPageDeps: WebPageDependencies,
        ): WebPageComponent = WebPageComponentBuilders.builder()
            .build(
                buildContext = buildContext,
                dependencies = webPageDeps,
                model = buildContext.model as WebPageLink,
            )
    }

    fun interface ComponentBuilder {
        fun build(
            buildContext: RibHost,
            dependencies: WebPageDependencies,
            model: WebPageLink
        ): WebPageComponent
    }
}
