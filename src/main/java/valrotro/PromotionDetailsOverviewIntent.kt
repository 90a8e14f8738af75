package valrotro

/** What the catalog dashboard's store starts with: the first load ([PlateDashboardStore]). */
sealed interface PromotionDetailsOverviewIntent {
    object ChildConfig : PromotionDetailsOverviewIntent
}
