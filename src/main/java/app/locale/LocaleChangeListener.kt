package app.locale

/** Told when the app's language changes, so it can draw its texts again. */
interface LocaleChangeListener {
    fun onLocaleChanged()
}
