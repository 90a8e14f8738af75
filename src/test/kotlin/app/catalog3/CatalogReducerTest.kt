/*
 * Runs two catalog pieces under Robolectric, which provides a working android.os.Parcel. The
 * first, CatalogReducer, has title, product and story messages that each replace only their own
 * field of CatalogMainState. The second, ProductsViewRenderer, keys each product card by the name
 * of the header whose id equals the card's categoryId.
 */
package app.catalog3

import android.os.Parcel
import app.renderer.BigProductViewRenderer
import app.renderer.CategoryItemViewRenderer
import app.renderer.SmallProductViewRenderer
import app.viewrenderer.ProductsViewRenderer
import banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogReducerTest {
    /**
     * Built with categoryId 7 to match the header in the grouping test, and with one promotion tag
     * for the parcel round trip to carry.
     */
    private val small = SmallProductViewRenderer(
        categoryId = 7, id = 1, title = "Milk", priceBackgroundColor = 0, imageUrl = "u", oldPrice = null,
        actualPrice = "9 900", marketName = "m", productUrl = "p", discountValue = null, weight = null,
        unit = null, promotionTags = listOf(Banner("-10%", "#fff", "#f00")),
    )
    private val big = BigProductViewRenderer(
        categoryId = null, id = 2, title = "Bread", priceBackgroundColor = 0, imageUrl = "u", oldPrice = null,
        actualPrice = "3 000", marketName = "m", productUrl = "p", discountValue = null, weight = null, unit = null,
    )

    @Test
    fun productsAndStoriesReplaceOnlyTheirOwnFields() {
        val reducer = CatalogReducer()
        val state = with(reducer) {
            CatalogMainState(language = "ru").reduce(CatalogOutput.TitleUpdated("Catalog"))
                .reduce(CatalogOutput.ProductsUpdated(mapOf("Dairy" to listOf(small, big))))
                .reduce(CatalogOutput.StoriesUpdated(emptyList()))
        }
        assertEquals(mapOf("Dairy" to listOf(small, big)), state.products)
        assertEquals("Catalog", state.scrollHeaderTitle)
    }

    @Test
    fun productCardsAreGroupedByTheirCategoryAndKeepTheirTagsThroughAParcel() {
        val headers = listOf(CategoryItemViewRenderer(7, "Dairy", false))
        val grouped = ProductsViewRenderer(list = listOf(small, big), categoriesHeaderList = headers).productsByCategory
        // small's categoryId 7 matches the one header, so it is grouped under "Dairy". big's null
        // categoryId matches no header, so it is grouped apart under the key asserted here.
        assertEquals(mapOf("Dairy" to listOf(small), "" to listOf(big)), grouped)

        val parcel = Parcel.obtain()
        small.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start, because reading without this would begin after the
        // written data.
        parcel.setDataPosition(0)
        val back = SmallProductViewRenderer.CREATOR.createFromParcel(parcel)
        // value reads back as 7, the categoryId the card was built with.
        assertEquals(7, back.value)
        assertEquals("-10%", back.promotionTags!!.single().text)
    }
}
