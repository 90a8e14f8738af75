package app.promotion.view

/** The tabs of the promotion screen; the main screen opens it on one of them. */
enum class Tab {
    Promotions,
    Coupons,
}
