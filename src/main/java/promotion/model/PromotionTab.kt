package promotion.model

/**
 * The sections of the promotion list, in tab order: a tab's index is its position here, and its
 * name is what the tab selection event reports.
 */
enum class PromotionTab {
    PROMOTIONS,
    DISCOUNTS,
    VOUCHERS,
}
