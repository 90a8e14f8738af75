package loyaltycard

/** The loyal card offer's answers, the labels [LoyaltyCardExecutor] publishes. */
sealed interface PromotionDetailsOverviewAction {
    object Loading : PromotionDetailsOverviewAction
    object Idle : PromotionDetailsOverviewAction
}
