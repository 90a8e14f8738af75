package app.data.model

/** How large a catalogue product is shown: a full-width banner, a big card or a small card. */
enum class BannerSize {
    BANNER,
    BIG,
    SMALL,
}
