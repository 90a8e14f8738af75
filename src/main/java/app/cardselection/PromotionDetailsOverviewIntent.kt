package app.cardselection

/** The attempts list store's actions: Load is the one its bootstrapper sends when the store starts. */
sealed interface PromotionDetailsOverviewIntent {
    object Load : PromotionDetailsOverviewIntent
}
