package app.feedback2

import app.permissions2.PermissionType

/**
 * The new feedback store's labels: `app.mapper2.mapContentState` turns the first four into the
 * router's configurations, `mapResultState` the last two into the new feedback's output.
 */
sealed interface FeedbackAction {
    class ImagesAction(val index: Int, val images: List<String>) : FeedbackAction
    class TypeAction(val type: PermissionType) : FeedbackAction
    class SubmitAction(
        val message: String,
        val project: String,
        val extraInfo: String?,
        val feedType: String,
        val extraNote: String?,
        val images: List<String>,
        val competitorImages: List<String>,
    ) : FeedbackAction
    object UploadStartedAction : FeedbackAction
    object CloseAction : FeedbackAction
    object DismissedAction : FeedbackAction
}
