package rating

/** Where a check rating was given: the main screen, the rating popup or the purchase history. */
enum class RatingSource {
    MAIN,
    POPUP,
    HISTORY,
}
