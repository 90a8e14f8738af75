/*
 * The store's label type is built from these models: loading, empty and error markers, a
 * ready-to-show feedback item, and an image gallery opened at an index.
 */
package feedback3

sealed interface FeedbackListModel {

    object LoadingState : FeedbackListModel
    object EmptyState : FeedbackListModel
    object ErrorState : FeedbackListModel

    class FeedbackItem(
        val id: Int,
        val message: String,
        val date: String,
        val images: List<String>?,
        val tags: List<String>?,
        val footer: String?,
        val header: String?,
        val isRead: Boolean
    ): FeedbackListModel {

    }

    class ImageGallery(val index: Int, val images: List<String>): FeedbackListModel
}
