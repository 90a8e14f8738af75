package app.showcase

/** Whether the card showcase is shown; the first entry is the default. */
enum class ShowcaseMode { ENABLED, DISABLED }
