/*
 * Lists every input the new-feedback store takes through accept. Objects stand for actions with no
 * data, and classes carry a value such as text, a path, a selected item or an index. The interface
 * is sealed, so a when over it can cover every case without an else branch.
 */
package feedback4

import app.model4.Item
import app.model4.LoyaltyCardRenderer
import app.model4.StoreRenderer
import app.permissions2.PermissionType

internal sealed interface FeedbackNewIntent {

    object ExitClicked : FeedbackNewIntent
    object ProjectsRequested : FeedbackNewIntent
    object StoresRequested : FeedbackNewIntent
    object ClearImagesClicked : FeedbackNewIntent
    object BackClicked : FeedbackNewIntent
    object FeedTypesRequested : FeedbackNewIntent
    object ImagesRequested : FeedbackNewIntent
    object ImagePickerOpened : FeedbackNewIntent
    object CompetitorImagePickerOpened : FeedbackNewIntent
    object SendClicked : FeedbackNewIntent
    object SubmitClicked : FeedbackNewIntent

    /**
     * These are plain classes rather than data classes, so two instances holding the same value
     * are not equal.
     */
    class MessageChanged(val text: String) : FeedbackNewIntent
    class PathSelected(val path: String) : FeedbackNewIntent
    class LoyaltyCardSelected(val item: LoyaltyCardRenderer) : FeedbackNewIntent
    class StoreSelected(val item: StoreRenderer) : FeedbackNewIntent
    class ProjectSelected(val item: Item) : FeedbackNewIntent
    class ImageCountChanged(val count: Int) : FeedbackNewIntent
    class CompetitorImageSelected(val index: Int) : FeedbackNewIntent
    class CompetitorImageRemoved(val index: Int) : FeedbackNewIntent
    class FeedTypeSelected(val type: PermissionType) : FeedbackNewIntent
    class ImageRemoved(val index: Int) : FeedbackNewIntent

}
