/*
 * Component interface for the news feature: it extends the dependency contracts of the news list
 * and details screens and exposes a router and a dependency set. Instances come from the generated
 * DaggerNewsMainComponent factory, fed a RibHost and the parent NewsMainDependencies.
 */
package feature.news

import app.navigation4.NewsComponent
import app.news.details.NewsDetailsDeps
import news.list.NewsListDeps
import feature.NewsMainDependencies
import rib.RibHost

interface NewsMainComponent : NewsDetailsDeps, NewsListDeps, NewsMainDependencies
{
    val router: NewsComponent
    val dependencies: Set<*>

    companion object {
        fun create(
            buildContext: RibHost,
            newsMainDeps: NewsMainDependencies,
        ): NewsMainComponent {
            return DaggerNewsMainComponent.factory().create(buildContext, newsMainDeps)
        }
    }

    // Its create signature matches the companion's, which delegates to the generated
    // implementation.
    interface Factory {
        fun create(
            buildContext: RibHost,
            newsMainDeps: NewsMainDependencies,
        ): NewsMainComponent
    }
}
