package app.benefits

/** Where a card list or voucher was opened from: the activity (history) or a promotion. */
enum class BenefitsParent {
    ACTIVITY,
    PROMOTION,
}
