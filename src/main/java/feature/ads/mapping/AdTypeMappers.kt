/*
 * Turns a price type into a resolved color. The two promotional types have their own price-tag
 * colors, and every other type gets the default one.
 */
package feature.ads.mapping

import adtypes.PriceType
import colors.OtpColors
import core.resources.ResourceManager

/**
 * Resolves the label text color for this price type.
 */

fun PriceType.getButtonLabelRes(resourceManager: ResourceManager): Int {
    return resourceManager.getColor(
        when (this) {
            PriceType.SMART_AKSIYA -> OtpColors.price_tag_smart_aksiya
            PriceType.YANGLIK -> OtpColors.price_tag_yanglik
            else -> OtpColors.price_tag_default
        }
    )
}
