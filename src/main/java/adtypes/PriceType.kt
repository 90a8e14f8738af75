package adtypes

/** Kind of price label a product carries. */
enum class PriceType {
    DISCOUNT,
    SUPER_NARX,
    SMART_AKSIYA,
    YANGLIK,
}
