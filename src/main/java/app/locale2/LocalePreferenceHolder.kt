/*
 * Reads and clears the override flag of a wrapped LocalePreference; resetting sets it to false.
 */
package app.locale2

import app.locale7.LocalePreference

class LocalePreferenceHolder(private val localePreference:LocalePreference)
{
        fun isLocaleOverridden():Boolean {return localePreference.isOverridden()}
        fun resetLocale() {localePreference.setOverridden(false)}
}
