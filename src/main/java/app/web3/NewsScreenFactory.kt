/*
 * Builds the WebContentComponent for a news screen. It creates a NewsDetailsComponent from the
 * host and deps and returns its componentDetails.
 */
package app.web3

import app.news.details.NewsDetailsComponent
import app.news.details.NewsDetailsDeps
import app.rib2.RibBuilder
import rib.RibHost

class NewsScreenFactory(
    private val deps: NewsDetailsDeps,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): WebContentComponent =
        NewsDetailsComponent.create(buildContext, deps).componentDetails

}
