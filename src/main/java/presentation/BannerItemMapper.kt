/*
 * Builds a banner-sized product renderer from a catalog entity. The promotion title and the
 * background color both come from the entity's priceType.
 */
package presentation

import app.catalog4.CatalogProductEntity
import app.data.model.PromotionType
import app.renderer.BannerProductViewRenderer
import core.resources.ResourceManager
import strings.OtpStrings

/**
 * SMART_AKSIYA and YANGLIK each have their own title string, and every other PromotionType uses
 * the default title.
 */
private fun titleFor(type: PromotionType, resourceManager: ResourceManager) =
    resourceManager.getString(
        when (type) {
            PromotionType.SMART_AKSIYA -> OtpStrings.smartAksiyaTitle
            PromotionType.YANGLIK      -> OtpStrings.yanglikTitle
            else                       -> OtpStrings.defaultTitle
        }
    )

/**
 * If productUrl is null it becomes an empty string. The background color comes from titleRes,
 * which resolves a color and not text.
 */
fun CatalogProductEntity.toBannerItem(resourceManager: ResourceManager) =
    BannerProductViewRenderer(
        id = id,
        title = name,
        imageUrl = imageUrl,
        promotionTitle = titleFor(priceType, resourceManager),
        oldPrice = oldPrice,
        actualPrice = actualPrice,
        productUrl = productUrl ?: "",
        marketName = marketPlaceName,
        discountValue = promotionType,
        weight = weight,
        unit = perUnitValue,
        backgroundColor = priceType.titleRes(resourceManager)
    )
