package feature.promotionqr

/** The promotion QR store's labels, one for each [PromotionDetailsQrIntent]. */
sealed interface PromotionDetailsQrAction {
    object ClickAction : PromotionDetailsQrAction
    object ScanAction : PromotionDetailsQrAction
}
