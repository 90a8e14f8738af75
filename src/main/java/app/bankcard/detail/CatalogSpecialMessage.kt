/*
 * Messages the executor dispatches and the reducer applies to state. Loaded fills in screen data,
 * CategoriesUpdated swaps the selection, and the other two set or clear the scroll header title.
 */
package app.bankcard.detail

import app.renderer.CategoriesViewRenderer
import app.viewrenderer.Banner
import app.viewrenderer.ProductsViewRenderer

sealed interface CatalogSpecialMessage {
    class Loaded(
        val categories: CategoriesViewRenderer?,
        val disclaimer: Banner?,
        val products: ProductsViewRenderer
    ) : CatalogSpecialMessage

    class CategoriesUpdated(val categories: CategoriesViewRenderer) : CatalogSpecialMessage

    object ScrollHeaderReset : CatalogSpecialMessage

    class ScrollHeaderChanged(val title: String) : CatalogSpecialMessage
}
