package app.promotion.view

/**
 * The tabs of the promotion screen; the main screen opens it on one of them. [index] is the tab's
 * section in the promotions list (`promotion.model.PromotionTab`): coupons are the vouchers.
 */
enum class Tab(val index: Int) {
    Promotions(0),
    Coupons(2),
}
