/*
 * Defines the closed set of inputs a catalog screen can send; CatalogMainComponent.accept forwards
 * each one unchanged to the store, which runs it through the executor it was given.
 */
package app.catalog3

import app.story2.StoryViewRenderer
import java.util.Locale

sealed interface CatalogIntent {
    /**
     * A singleton object with no fields, so every send passes the same instance.
     */
    object ScreenOpened : CatalogIntent

    class ProductIdClicked(val productId: Int) : CatalogIntent

    class CategoryClicked(val categoryId: Int) : CatalogIntent

    class ScrollToCategory(val categoryId: Int) : CatalogIntent

    class TitleChanged(val title: String) : CatalogIntent

    class StoryClicked(val item: StoryViewRenderer) : CatalogIntent

    class LocaleChanged(val locale: Locale) : CatalogIntent

    class UrlOpened(val url: String) : CatalogIntent

    class MarketOpened(val marketName: String, val url: String) : CatalogIntent
}
