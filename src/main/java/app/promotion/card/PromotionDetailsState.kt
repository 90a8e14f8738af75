package app.promotion.card

/**
 * The state of the promotion details router's store ([PromotionDetailsStore]): it holds nothing,
 * since every intent only becomes a [CardAction] for the router.
 */
class PromotionDetailsState
