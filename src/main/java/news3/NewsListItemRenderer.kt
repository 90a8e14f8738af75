/*
 * Parcelable news item with text, date and image URLs, so it can be passed in Android bundles.
 */
package news3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsListItemRenderer(
    val id: String,
    val body: String,
    val date: String,
    val description: String,
    val head: String,
    val imageUrl: String,
    val thumbnailUrl: String,
    val title: String,
) : Parcelable
