package app.data.model

/** The kind of a catalogue promotion, which decides its price badge. */
enum class PromotionType {
    DISCOUNT,
    SMART_AKSIYA,
    SUPER_NARX,
    YANGLIK,
}
