package app.feedback2

import app.permissions2.PermissionType

/**
 * What the new feedback's children tell its store (see `app.mapper2.SyncStateMapper`): the input
 * form's images, type and summary, the permission requester's choice, and the contact form's end.
 */
sealed interface FeedbackIntent {
    class UploadIntent(val type: PermissionType) : FeedbackIntent
    object ClearIntent : FeedbackIntent
    class AddImagesIntent(val index: Int, val images: List<*>) : FeedbackIntent
    class SelectTypeIntent(val type: PermissionType) : FeedbackIntent
    object DismissIntent : FeedbackIntent
    class SubmitIntent(
        val text: String,
        val submitItem: String,
        val owner: String?,
        val activity: String,
        val type: String?,
        val dateStart: List<*>,
        val dateEnd: List<*>,
    ) : FeedbackIntent
    object CloseIntent : FeedbackIntent
}
