/*
 * Immutable catalog product value used as a StateHolder. Prices, per-unit value and weight are
 * held as Strings, not numbers. Nullable fields such as oldPrice, productUrl and promotionTags may
 * be absent, and callers must handle null.
 */
package app.catalog4

import app.data.model.BannerSize
import app.data.model.CatalogPromotionTag
import app.data.model.PromotionType
import state.StateHolder

data class CatalogProductEntity(
    val id: Int,

    val sorting: Int,

    val categoryId: Int,

    val actualPrice: String,

    val imageUrl: String,

    val marketPlaceName: String,

    val name: String,

    val oldPrice: String?,

    val perUnitValue: String?,

    val priceType: PromotionType,

    val productUrl: String?,

    val promotionType: String?,

    val type: BannerSize,

    val weight: String?,

    val promotionTags: List<CatalogPromotionTag>?,
) : StateHolder
