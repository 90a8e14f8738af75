/*
 * Describes a marketing action with a required action_type and an optional check id, link and
 * three translated messages.
 */
package uz.anglesey_food.korzinka.datasource

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class CustomMarketingAction(
    val check_id: String?,
    val link_url: String?,
    val action_type: String,
    val message_ru: String?,
    val message_uz: String?,
    val message_en: String?
){
    /**
     * Returns the translation for Pref.language, or message_ru for any other code. A null
     * translation stays null.
     */
    val message: String?
        get() {
            when (Pref.language) {
                "en" -> {
                    return message_en
                }
                "uz" -> {
                    return message_uz
                }
                "ru" -> {
                    return message_ru
                }
                else -> {
                    return message_ru
                }
            }
        }
}
