package app.locale8

/** A language the app offers: its shown name and its locale. */
typealias LocaleItem = LocaleViewRenderer
