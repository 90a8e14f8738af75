/*
 * Declares the image-selection component, which extends FeedbackDeps and exposes a router typed as
 * FeedbackListContract. Its build method passes the host and deps straight to the factory from
 * FeedbackNewImageSelectComponentFactory.
 */
package app.feedback.image

import feedback2.FeedbackListContract
import rib.RibHost

interface FeedbackNewImageSelectComponent : FeedbackDeps {

    val feedbackNewImageSelectRouter: FeedbackListContract

    interface Factory {

        fun create(
            buildContext: RibHost,
            feedbackNewImageSelectDeps: FeedbackDeps
        ): FeedbackNewImageSelectComponent
    }

    companion object {
        fun build(
            buildContext: RibHost,
            feedbackNewImageSelectDeps: FeedbackDeps
        ): FeedbackNewImageSelectComponent {
            // No value is read from the host's model here, so this component builds with any host.
            return FeedbackNewImageSelectComponentFactory.factory().create(
                buildContext,
                feedbackNewImageSelectDeps
            )
        }
    }
}
