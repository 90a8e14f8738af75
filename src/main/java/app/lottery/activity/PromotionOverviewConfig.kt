package app.lottery.activity

/**
 * The promotion overview's host model (what [app.promotion.router.ItemIndex.create] makes for the
 * promotion details' first screen): the id of the promotion it shows.
 */
class PromotionOverviewConfig(val id: Int)
