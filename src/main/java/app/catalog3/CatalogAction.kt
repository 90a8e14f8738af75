/*
 * Declares the two actions the bootstrapper sends to the executor: stories arrived, or categories
 * arrived together with their product map.
 */
package app.catalog3

import app.renderer.CategoriesViewRenderer
import app.renderer.ParcelableIntValue
import app.story2.StoryViewRenderer

interface CatalogAction {

    class CatalogLoaded(
        val categories: CategoriesViewRenderer,
        val products: Map<String, List<ParcelableIntValue>>,
    ) : CatalogAction

    class CategoriesLoaded(
        val list: List<StoryViewRenderer>,
    ) : CatalogAction

}
