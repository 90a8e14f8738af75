/*
 * Maps one CatalogProductEntity through toBigItem, toSmallItem and toBannerItem with the app's
 * resources. It checks that every card gets the same weight, per-unit price, link and discount.
 */
package presentation

import app.catalog4.CatalogProductEntity
import app.data.model.BannerSize
import app.data.model.PromotionType
import core.resources.AndroidResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A catalog product as the product cards show it: weight, per-unit price, link and discount. */
@RunWith(RobolectricTestRunner::class)
class ItemMapperTest {

    private val resources = AndroidResourceProvider(RuntimeEnvironment.getApplication())

    /**
     * Only productUrl varies; the other fields are fixed so every mapper sees the same input.
     */
    private fun product(productUrl: String?) = CatalogProductEntity(
        id = 7, sorting = 0, categoryId = 3, actualPrice = "12 000", imageUrl = "img", marketPlaceName = "Market",
        name = "Milk", oldPrice = "15 000", perUnitValue = "12 000 / l", priceType = PromotionType.DISCOUNT,
        productUrl = productUrl, promotionType = "-20%", type = BannerSize.BIG, weight = "1 l", promotionTags = null,
    )

    @Test
    fun everyCardShowsTheWeightAndThePerUnitPriceInTheirOwnPlaces() {
        val big = product("https://shop/milk").toBigItem(resources)
        val small = product("https://shop/milk").toSmallItem(resources)
        val banner = product("https://shop/milk").toBannerItem(resources)

        // Each row is a List, whose component1 to component4 destructure its first four entries
        // into the loop variables.
        for ((weight, unit, url, discount) in listOf(
            listOf(big.weight, big.unit, big.productUrl, big.discountValue),
            listOf(small.weight, small.unit, small.productUrl, small.discountValue),
            listOf(banner.weight, banner.unit, banner.productUrl, banner.discountValue),
        )) {
            // weight comes from weight (1 l), unit from perUnitValue (12 000 / l), and
            // discountValue from promotionType (-20%).
            assertEquals("1 l", weight)
            assertEquals("12 000 / l", unit)
            assertEquals("https://shop/milk", url)
            assertEquals("-20%", discount)
        }
    }

    @Test
    fun aProductWithoutALinkGetsAnEmptyOne() {
        // A null productUrl maps to an empty string, not to null.
        assertEquals("", product(null).toBigItem(resources).productUrl)
    }
}
