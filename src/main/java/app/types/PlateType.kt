package app.types

/** What tapping a dashboard plate does. */
enum class PlateType {
    DEEPLINK,
    REVIEW,
}
