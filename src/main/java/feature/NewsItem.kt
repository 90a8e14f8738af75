/*
 * Holds one news entry. Tags, links, subtitle and imageUrl may be null.
 */
package feature

class NewsItem(
    val id: Int,
    val message: String,
    val date: String,
    val tags: List<String>?,
    val links: List<String>?,
    val subtitle: String?,
    val imageUrl: String?,
    val pinned: Boolean
) {

}
