package app.news.details

import app.news.details.NewsDetailsDeps as StoreExecutor
import app.web3.NewsRequest
import app.web3.WebContentComponent
import app.webpage.WebPageDependencies
import rib.RibHost

interface NewsDetailsComponent : StoreExecutor, WebPageDependencies {

    val componentDetails: WebContentComponent

    companion object {
        /**
         * buildContext.model must be a non-null NewsRequest, or the cast throws here when the
         * component is created, before the factory runs.
         */
        fun create(buildContext: RibHost, newsDetailsDeps: StoreExecutor): NewsDetailsComponent =
            NewsDetailsComponentBuilder.factory().create(buildContext,
                dependency = newsDetailsDeps,
                request = buildContext.model as NewsRequest
            )
    }

    interface Factory {
        fun create(
            buildContext: RibHost,
            dependency: StoreExecutor,
            request: NewsRequest,
        ): NewsDetailsComponent
    }
}
