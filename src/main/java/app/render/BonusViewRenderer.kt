package app.render

/**
 * Pairs the accrued text with its expiration BonusPoint list.
 */
data class BonusViewRenderer(
    val accrued: String,
    val expirationPoints: List<BonusPoint>
)
