package app.data.model

/**
 * The colour a loyalty card is drawn in. Parcels and stored values carry it by name, so the names
 * must stay as they are.
 */
enum class CardBackground {
    BLUE,
    ORANGE,
    PINK,
    SALAD,
    VIOLET,
}
