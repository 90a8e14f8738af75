/*
 * Serves both locale interfaces from one object, forwarding reads and writes of the current Locale
 * to LocaleManager without any conversion.
 */
package app.auth5

import localization.LocaleManager
import java.util.Locale
import support.LanguageSourceSupport
import support.LocaleSupport

class LocalePolicy(private val localeManager: LocaleManager) : LocaleSupport, LanguageSourceSupport {

    override fun getLocale(): Locale {
        return localeManager.getLocale()
    }

    override fun setLocale(locale: Locale) {
        localeManager.setLocale(locale)
    }
}
