package adtypes

/** Size of an advertising block on a screen. */
enum class AdLayoutType {
    SMALL,
    BIG,
    BANNER,
}
