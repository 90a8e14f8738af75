/*
 * Stores optional en, ru and uz texts keyed by language code and picks one by a locale's language.
 */
package app.localization

import java.util.Locale

class LocalizedText(
    enText: String?,
    ruText: String?,
    uzText: String?
) {

    private val translations:Map<String,String>

    init{
        val translations = mutableMapOf<String,String>()
        enText?.run{
            translations.put("en",enText)
        }
        ruText?.run{
            translations.put("ru",ruText)
        }
        uzText?.run{
            translations.put("uz",uzText)
        }
        this.translations = translations
    }

    /**
     * Preference is ru, then uz, then en; if all three are null the result is an empty string.
     */
    private val fallback = ruText ?: uzText ?: enText ?: ""

    fun translate(locale:Locale): String{
        return translations[locale.language] ?: fallback
    }
}
