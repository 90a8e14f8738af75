/*
 * Builds a large product renderer from a catalog entity, without the promotion title that banners
 * show.
 */
package presentation

import app.catalog4.CatalogProductEntity
import app.renderer.BigProductViewRenderer
import core.resources.ResourceManager

/**
 * A null productUrl becomes an empty string. The price background is the color from titleRes,
 * chosen by priceType.
 */
fun CatalogProductEntity.toBigItem(resourceManager: ResourceManager) =
    BigProductViewRenderer(
        id = id,
        title = name,
        imageUrl = imageUrl,
        oldPrice = oldPrice,
        actualPrice = actualPrice,
        marketName = marketPlaceName,
        productUrl = productUrl ?: "",
        priceBackgroundColor = priceType.titleRes(resourceManager),
        discountValue = promotionType,
        weight = weight,
        unit = perUnitValue
    )
