/*
 * Resolves a color resource for a promotion type.
 */
package presentation

import colors.OtpColors
import app.data.model.PromotionType
import core.resources.ResourceManager

/**
 * Returns a color through getColor despite its name. Types other than the two listed get the
 * default color.
 */
fun PromotionType.titleRes(resourceManager: ResourceManager) =
    resourceManager.getColor(
        when (this) {
            PromotionType.SMART_AKSIYA -> OtpColors.smartAksiyaColor
            PromotionType.YANGLIK      -> OtpColors.yanglikColor
            else                       -> OtpColors.defaultColor
        }
    )
