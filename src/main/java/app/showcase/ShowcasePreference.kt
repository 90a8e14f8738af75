package app.showcase

/** The showcase mode last chosen. */
interface ShowcasePreference {
    var value: ShowcaseMode
}
