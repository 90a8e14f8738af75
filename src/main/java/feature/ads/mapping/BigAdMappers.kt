/*
 * Builds the big-ad UI model from an ad response and optional price colors. Only the background
 * color goes through ColorResolver together with the price type. The text color, weight color and
 * stroke flag are copied straight from the price colors, so all three are null when no price
 * colors are passed.
 */
package feature.ads.mapping

import Ad.CatalogProductDataResponse
import app.price.ColorResolver
import app.renderer.BigProductViewRenderer
import app.renderer.PriceColorsViewRenderer
import core.resources.ResourceManager

fun CatalogProductDataResponse.toBigAdUi(
    resourceManager: ResourceManager,
    priceColors: app.renderer.PriceColorsViewRenderer?
): app.renderer.BigProductViewRenderer {
    return app.renderer.BigProductViewRenderer(
        categoryId = this.categoryId,
        id = this.id,
        title = this.title,
        priceBackgroundColor = app.price.ColorResolver.resolveColor(
            priceColors?.backgroundColor,
            priceTagType,
            resourceManager
        ),
        priceTextColor = priceColors?.priceColor,
        weightTextColor = priceColors?.weightColor,
        priceIsStroked = priceColors?.isEnabled,
        imageUrl = this.imageUrl,
        oldPrice = this.oldPrice,
        actualPrice = this.actualPrice,
        marketName = this.marketPlaceName,
        productUrl = this.productUrl.orEmpty(),
        discountValue = this.promotionType,
        weight = this.weight,
        unit = this.weightParam,
    )
}
