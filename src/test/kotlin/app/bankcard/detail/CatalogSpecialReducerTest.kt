/*
 * Runs the catalog special reducer on a fixed state and checks two things: how a Loaded message
 * fills categories and products, and how the scroll header title follows or resets. Each case
 * reduces a single message through the after helper.
 */
package app.bankcard.detail

import app.renderer.CategoriesViewRenderer
import app.renderer.CategoryItemViewRenderer
import app.viewrenderer.HeaderViewRenderer
import app.viewrenderer.ProductsViewRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CatalogSpecialReducerTest {

    private val reducer = CatalogSpecialReducer()

    /**
     * The starting state has a scroll header title, so a reset has something to clear.
     */
    private val state = CatalogSpecialState(
        id = 7,
        header = HeaderViewRenderer("Deals", null, null, "#FFFFFF", "#000000", ""),
        scrollHeaderTitle = "Fruit",
    )

    private fun CatalogSpecialState.after(msg: CatalogSpecialMessage) = with(reducer) { reduce(msg) }

    @Test
    fun loadedFillsProductsWithTheCategoryHeadersOrNoneWithoutCategories() {
        val fruit = CategoryItemViewRenderer(1, "Fruit", true)
        val categories = CategoriesViewRenderer("Catalog", listOf(fruit))
        // These products carry an old header list, which Loaded replaces.
        val products = ProductsViewRenderer(categoriesHeaderList = listOf(CategoryItemViewRenderer(2, "Old", false)))

        val loaded = state.after(CatalogSpecialMessage.Loaded(categories, null, products))
        // The categories object is kept by reference, not copied.
        assertSame(categories, loaded.categories)
        assertEquals(products.list, loaded.products.list)
        assertEquals(listOf(fruit), loaded.products.categoriesHeaderList)

        // Without categories, the product header list becomes empty instead of keeping the old
        // one.
        val bare = state.after(CatalogSpecialMessage.Loaded(null, null, products))
        assertEquals(emptyList<CategoryItemViewRenderer>(), bare.products.categoriesHeaderList)
    }

    @Test
    fun scrollHeaderFollowsTheVisibleCategoryAndResetsToEmpty() {
        assertEquals("Veg", state.after(CatalogSpecialMessage.ScrollHeaderChanged("Veg")).scrollHeaderTitle)
        assertEquals("", state.after(CatalogSpecialMessage.ScrollHeaderReset).scrollHeaderTitle)
    }
}
