/*
 * Defines the news details dependency component, which combines news and web-page dependencies and
 * exposes the web content component. create builds it through NewsDetailsComponentBuilder's
 * factory.
 */
package app.news.details

import app.web3.NewsRequest
import app.web3.WebContentComponent
import app.webpage.WebPageDependencies
import rib.RibHost

interface NewsDetailsComponent : NewsDetailsDeps, WebPageDependencies {

    val componentDetails: WebContentComponent

    companion object {
        /**
         * Requires buildContext.model to be a NewsRequest, because otherwise the cast throws
         * ClassCastException.
         */
        fun create(buildContext: RibHost, newsDetailsDeps: NewsDetailsDeps): NewsDetailsComponent =
            NewsDetailsComponentBuilder.factory().create(buildContext,
                dependency = newsDetailsDeps,
                request = buildContext.model as NewsRequest
            )
    }

    interface Factory {
        fun create(
            buildContext: RibHost,
            dependency: NewsDetailsDeps,
            request: NewsRequest,
        ): NewsDetailsComponent
    }
}
