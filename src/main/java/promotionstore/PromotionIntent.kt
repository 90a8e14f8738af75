package promotionstore

/** The account removal's two answers ([app.promotion.node.PromotionNode]). */
sealed interface PromotionIntent {
    object Apply : PromotionIntent
    object Cancel : PromotionIntent
}
