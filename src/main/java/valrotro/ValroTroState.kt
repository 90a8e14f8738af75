/*
 * Holds the dashboard state as a parcelable value that the state keeper can save; stories and
 * language have no defaults and must always be supplied.
 */
package valrotro

import android.os.Parcelable
import app.renderer2.CategoryViewRenderer
import app.renderer2.NewsItemViewRenderer
import app.renderer2.StoryCacheKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValroTroState(
    val newsCounter: NewsItemViewRenderer = NewsItemViewRenderer(count = 0),
    val stories: StoryCacheKey,
    val catalog: List<CategoryViewRenderer> = listOf(),
    val deepLinks: List<Parcelable> = listOf(),
    val newsCount: Int = 0,
    val language: String,
    val scrollPosition: Int? = null
    ) : Parcelable {

    /**
     * Recomputed on every read, in the order newsCounter, stories, deep links, then catalog; two
     * deep links and three catalog entries give seven items.
     */
    val allItems get() = listOf(newsCounter, stories).plus(deepLinks).plus(catalog)
}
