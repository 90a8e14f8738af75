/*
 * RibBuilder whose createRib builds a new FeedbackDetailsComponent from the host and stored deps,
 * then returns its feature.
 */
package feature

import app.feedback5.FeedbackDetailsComponent
import app.feedback5.FeedbackDetailsDeps
import app.rib2.RibBuilder
import rib.RibHost

class FeatureFactory(
    private val deps: FeedbackDetailsDeps,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): Feature =
        FeedbackDetailsComponent.create(buildContext, deps).feature
}
