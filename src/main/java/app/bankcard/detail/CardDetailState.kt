/*
 * Describes the single loaded state of the card detail screen: optional categories and summary,
 * plus a required product list.
 */
package app.bankcard.detail

import app.renderer.CategoriesViewRenderer
import app.viewrenderer.Banner
import app.viewrenderer.ProductsViewRenderer

sealed interface CardDetailState {
    class Loaded(
        val detail: CategoriesViewRenderer?,
        val summary: Banner?,
        val products: ProductsViewRenderer
    ) : CardDetailState
}
