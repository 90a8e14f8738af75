package loyaltycard

/** The loyal card offer's buttons, handled by [LoyaltyCardExecutor]: Show opens a loyal card, Hide closes the offer. */
sealed interface PromotionDetailsOverviewIntent {
    object Show : PromotionDetailsOverviewIntent
    object Hide : PromotionDetailsOverviewIntent
}
