/*
 * Builds a small product renderer from a catalog entity, and turns each promotion tag into a
 * Banner chip.
 */
package presentation

import banner.Banner
import app.catalog4.CatalogProductEntity
import app.data.model.CatalogPromotionTag
import app.renderer.SmallProductViewRenderer
import core.resources.ResourceManager

/**
 * Copies only the tag's text and colors.
 */
private fun CatalogPromotionTag.toOption() =
    Banner(
        text = text,
        textColor = textColor,
        backgroundColor = backgroundColor,
    )

/**
 * If promotionTags is null, null is passed on rather than an empty list, so the renderer must
 * handle null. The price background color comes from titleRes.
 */
fun CatalogProductEntity.toSmallItem(resourceManager: ResourceManager) =
    SmallProductViewRenderer(
        id = id,
        title = name,
        imageUrl = imageUrl,
        oldPrice = oldPrice,
        actualPrice = actualPrice,
        marketName = marketPlaceName,
        productUrl = productUrl ?: "",
        discountValue = promotionType,
        weight = weight,
        unit = perUnitValue,
        promotionTags = promotionTags?.map { it.toOption() },
        priceBackgroundColor = priceType.titleRes(resourceManager)
    )
