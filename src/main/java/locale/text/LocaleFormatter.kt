/*
 * Maps a locale's language code to a LocaleItem with its translated display name, covering only
 * Uzbek, English and Russian.
 */
package locale.text

import app.locale8.LocaleItem
import core.resources.ResourceManager
import strings.OtpStrings
import java.util.Locale

fun Locale.toLocaleItem(resourceManager: ResourceManager) : LocaleItem? {
    // Only the language is matched, so "en_US" and "en_GB" both give the English label; any other
    // language gives null.
    return when(language) {
        "uz" -> { LocaleItem(resourceManager.getString(OtpStrings.languageUzbek), this) }
        "en" -> { LocaleItem(resourceManager.getString(OtpStrings.languageEnglish), this) }
        "ru" -> { LocaleItem(resourceManager.getString(OtpStrings.languageRussian), this) }
        else -> { null }
    }
}
