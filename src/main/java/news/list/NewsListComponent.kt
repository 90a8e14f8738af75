/*
 * Dagger component for the news list that extends its own dependency interface and exposes a
 * NewsComponent.
 */
package news.list

import news4.NewsComponent
import rib.RibHost

interface NewsListComponent : NewsListDeps {

    val newsList: NewsComponent

    companion object {
        /**
         * Goes through the generated Dagger factory, passing the host first and the dependencies
         * second.
         */
        fun create(
            buildContext: RibHost,
            newsListDeps: NewsListDeps
        ): NewsListComponent = DaggerNewsListComponent.factory().create(buildContext, newsListDeps)
    }

    interface FactoryContract {
        fun create(
            buildContext: RibHost,
            newsListDeps: NewsListDeps
        ): NewsListComponent
    }
}
