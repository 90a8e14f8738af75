package app.midara

/** The prize details store's bootstrap action: load the prize it was opened with. */
sealed interface PromotionDetailsOverviewIntent {
    object Load : PromotionDetailsOverviewIntent
}
