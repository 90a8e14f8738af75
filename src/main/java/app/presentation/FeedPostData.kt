/*
 * Plain holder for a feed post's text, optional category and note, and image lists.
 */
package app.presentation

class FeedPostData(
    val message: String,
    val project: String,
    val category: String?,
    val feedType: String,
    val note: String?,
    val images: List<String>,
    val competitorImages: List<String>
)
