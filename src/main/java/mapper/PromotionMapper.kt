package mapper

import app.promotion.model.PromotionBanner

/** Maps one listed promotion of the server to what the dashboard shows. */
object PromotionMapper {
    class Mapped(val promotion: PromotionBanner)

    fun map(item: PromotionBanner): Mapped = Mapped(item)
}
