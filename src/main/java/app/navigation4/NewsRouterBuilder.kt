/*
 * Creates the news host by building the main component from the dependencies and taking its router
 * as the NewsComponent. Every PluginComponent among the component's dependencies is attached to
 * that router before it is cast back and returned.
 */
package app.navigation4

import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import feature.news.NewsMainComponent
import feature.NewsMainDependencies
import rib.RibHost

class NewsRouterBuilder(
    private val deps: NewsMainDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): NewsComponent {
        val component = NewsMainComponent.create(
            buildContext = buildContext,
            newsMainDeps = deps
        )
        val newsRouter: NewsComponent = component.router
        return attachPlugins(newsRouter, component.dependencies.filterIsInstance<PluginComponent>()) as NewsComponent
    }
}
