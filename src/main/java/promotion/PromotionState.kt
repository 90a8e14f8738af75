package promotion

/** The lottery attempts' store state: it holds nothing, since what the store settles leaves as an [Event]. */
class PromotionState
