package app.binding4

import app.connector.ConnectorState

/**
 * The feedback screen's page requests to its list ([FeedbackComponent]): each [load] reaches the
 * list's connector as a [FeedbackComponent.Flagged] for the feedback to open.
 */
class ListStateProducer : ConnectorState(), ItemBinding {

    override suspend fun load(page: Int, loading: Boolean) {
        emit(FeedbackComponent.Flagged.FlaggedImpl(id = page, enabled = loading))
    }
}
