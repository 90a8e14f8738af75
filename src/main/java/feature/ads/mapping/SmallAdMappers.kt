/*
 * Builds the small-ad UI model, which carries the same price fields as the big ad plus promotion
 * tags. The price colors default to null, so callers may omit them; ColorResolver then gets a null
 * color string with the price type, and the text, weight and stroke fields stay null. Each tag is
 * mapped through toImageItem.
 */
package feature.ads.mapping

import Ad.CatalogProductDataResponse
import Ad.CatalogProductTagResponse
import app.price.ColorResolver
import app.renderer.PriceColorsViewRenderer
import app.renderer.SmallProductViewRenderer
import banner.Banner
import core.resources.ResourceManager

/**
 * The tag's text is passed as is, and the style's foreground and background colors fill textColor
 * and backgroundColor.
 */
private fun CatalogProductTagResponse.toImageItem(): banner.Banner {
    return banner.Banner(
        text = this.text,
        textColor = this.style.foregroundColor,
        backgroundColor = this.style.backgroundColor,
    )
}

fun CatalogProductDataResponse.toSmallAdUi(
    resourceManager: ResourceManager,
    priceColors: app.renderer.PriceColorsViewRenderer? = null
): app.renderer.SmallProductViewRenderer {
    return app.renderer.SmallProductViewRenderer(
        categoryId = this.categoryId,
        id = this.id,
        title = this.title,
        priceBackgroundColor = app.price.ColorResolver.resolveColor(
            colorString = priceColors?.backgroundColor,
            priceType = priceTagType,
            resourceManager = resourceManager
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
        promotionTags = this.tags?.map { it.toImageItem() }
    )
}
