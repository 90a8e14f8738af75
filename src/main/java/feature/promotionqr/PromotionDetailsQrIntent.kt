package feature.promotionqr

/** What the promotion's QR is asked: its back ([ClickIntent]) or its pay button ([ScanIntent]). */
sealed interface PromotionDetailsQrIntent {
    object ClickIntent : PromotionDetailsQrIntent
    object ScanIntent : PromotionDetailsQrIntent
}
