/*
 * Stores the chosen locale in LocalePreference and passes each change to a single registered
 * callback. setLocale and applyLocale take the same path.
 */
package app.locale3

import app.callback.Listener
import localization.LocaleManager
import app.locale7.LocalePreference
import java.util.Locale

class LocaleController(private val localePreference: LocalePreference) : LocaleManager, Listener {
    /**
     * Only one callback is kept, so a later handle call replaces the earlier one.
     */
    private var onLocaleChangeListener: ((Locale) -> Unit)? = null

    override fun getLocale(): Locale = localePreference.locale

    override fun setLocale(locale: Locale) {
        applyLocale(locale)
    }

    override fun handle(block: (Locale) -> Unit) {
        onLocaleChangeListener = block
    }

    fun applyLocale(locale: Locale) {
        localePreference.locale = locale
        localePreference.restartRequired = true
        // The preference is written and flagged restartRequired before the callback runs.
        onLocaleChangeListener?.invoke(locale)
    }
}
