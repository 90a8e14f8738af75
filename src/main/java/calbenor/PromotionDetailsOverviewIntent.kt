package calbenor

/** The permission requester store's start action: [ChildConfig] checks the permission once. */
sealed interface PromotionDetailsOverviewIntent {
    object ChildConfig : PromotionDetailsOverviewIntent
}
