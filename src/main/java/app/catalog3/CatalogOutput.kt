/*
 * Defines a closed set of update messages for the catalog. Each one carries a single new value,
 * such as a title, a locale, a category list with an optional scroll flag, a product map or a
 * story list.
 */
package app.catalog3

import app.renderer.CategoriesViewRenderer
import app.renderer.ParcelableIntValue
import app.story2.StoryViewRenderer
import java.util.Locale

sealed interface CatalogOutput {

    class TitleUpdated(
        val title: String
    ) : CatalogOutput

    class LocaleUpdated(
        val locale: Locale
    ) : CatalogOutput

    class CategoriesUpdated(
        val list: CategoriesViewRenderer,
        val forceScroll: Boolean = false
    ) : CatalogOutput

    class CategoryIdUpdated(val categoryId: Int) : CatalogOutput

    /**
     * Keyed by category title, the same key type as CatalogMainState.products.
     */
    class ProductsUpdated(val map: Map<String, List<ParcelableIntValue>>) : CatalogOutput

    class StoriesUpdated(
        val list: List<StoryViewRenderer>
    ) : CatalogOutput

    /**
     * An object with no payload, so it only signals that a refresh happened.
     */
    object ScreenRefreshed : CatalogOutput
}
