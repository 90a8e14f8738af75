/*
 * Stores the app's language settings as keyed entries in a PreferenceSource. Each getter reads its
 * key and falls back to a default when nothing is stored, and each setter overwrites that key.
 */
package app.locale7

import preferences.PreferenceSource
import app.util.LocaleUtil
import java.util.Locale

class LocaleSettingsImpl(
    private val preferenceSource: PreferenceSource,
) : LocalePreference {

    /**
     * Only the language part is stored and restored, so any country or variant is dropped. On the
     * first read, the default locale's language is written back, so later reads return it even if
     * the device default changes.
     */
    override fun getLocale(): Locale =
        preferenceSource.getString(LOCALE_CODE)?.let { Locale(it) }
            ?: LocaleUtil.getDefaultLocale().also { preferenceSource.putString(LOCALE_CODE, it.language) }

    override fun setLocale(value: Locale) = preferenceSource.putString(LOCALE_CODE, value.language)

    /**
     * With nothing stored, syncing counts as on.
     */
    override fun isLocaleSynced(): Boolean = preferenceSource.getBoolean(LOCALE_SYNC) ?: true

    override fun setLocaleSynced(value: Boolean) = preferenceSource.putBoolean(LOCALE_SYNC, value)

    /** Whether the user chose the language in the app, over the device's. */
    override fun isOverridden(): Boolean = preferenceSource.getBoolean(LOCALE_OVERRIDDEN) ?: false

    override fun setOverridden(value: Boolean) = preferenceSource.putBoolean(LOCALE_OVERRIDDEN, value)

    /** Whether a language was switched to since the last restart of the screens. */
    override fun getRestartRequired(): Boolean = preferenceSource.getBoolean(LOCALE_RESTART) ?: false

    override fun setRestartRequired(value: Boolean) = preferenceSource.putBoolean(LOCALE_RESTART, value)

    private companion object {
        const val LOCALE_CODE = "locale_code"
        const val LOCALE_SYNC = "locale_sync"
        const val LOCALE_OVERRIDDEN = "locale_overridden"
        const val LOCALE_RESTART = "locale_restart_required"
    }
}
