package app.showcase

/** The step of the card showcase to show next; the first entry is the default, NOTHING ends it. */
enum class ShowcaseMode { CATALOG, ADD, MORE, NOTHING }
