/*
 * Builds the banner UI model from an ad response. A private helper picks the promotion label
 * string for the price type, and getButtonLabelRes supplies the background color from that same
 * type, so the label and its color always match. The remaining fields are copied from the
 * response.
 */
package feature.ads.mapping

import Ad.CatalogProductDataResponse
import adtypes.PriceType
import strings.OtpStrings
import app.renderer.BannerProductViewRenderer
import core.resources.ResourceManager

private fun PriceType.buttonLabel(resourceManager: ResourceManager): String{
    return resourceManager.getString(when (this) {
        PriceType.SMART_AKSIYA -> OtpStrings.price_tag_smart_aksiya
        PriceType.YANGLIK -> OtpStrings.price_tag_yanglik
        else -> OtpStrings.price_tag_default
    })
}

fun CatalogProductDataResponse.toBannerAdUi(resourceManager: ResourceManager): app.renderer.BannerProductViewRenderer {
    return app.renderer.BannerProductViewRenderer(
        categoryId = this.categoryId,
        id = this.id,
        title = this.title,
        promotionTitle = priceTagType.buttonLabel(resourceManager),
        backgroundColor = priceTagType.getButtonLabelRes(resourceManager),
        imageUrl = this.imageUrl,
        oldPrice = this.oldPrice,
        actualPrice = this.actualPrice,
        marketName = this.marketPlaceName,
        productUrl = this.productUrl.orEmpty(),
        discountValue = this.promotionType,
        weight = this.weight,
        unit = this.weightParam
    )
}
