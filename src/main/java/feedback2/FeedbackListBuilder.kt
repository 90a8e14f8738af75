/*
 * Builds the feedback list rib by creating a component from the host and deps, then returning that
 * component's router as the contract.
 */
package feedback2

import app.feedback.image.FeedbackDeps
import app.feedback.image.FeedbackNewImageSelectComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class FeedbackListBuilder(
    private val deps: FeedbackDeps
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): FeedbackListContract {
        return FeedbackNewImageSelectComponent.build(buildContext, deps).feedbackNewImageSelectRouter
    }
}
