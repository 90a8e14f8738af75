/*
 * Builds a NewsComponent for a host by creating a NewsListComponent with the given deps and
 * returning its newsList member.
 */
package news4

import app.rib2.ContextRibBuilder
import news.list.NewsListComponent
import news.list.NewsListDeps
import rib.RibHost

class NewsComponentBuilder(
    private val deps: NewsListDeps,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): NewsComponent = NewsListComponent.create(
        buildContext,
        newsListDeps = deps,
    ).newsList
}
