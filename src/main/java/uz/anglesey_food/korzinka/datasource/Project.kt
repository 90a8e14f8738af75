/*
 * Names a project in three languages and returns the one that matches Pref.language, falling back
 * to Russian for unknown settings. The companion holds fixed project ids as strings, so they are
 * compared as text.
 */
package uz.anglesey_food.korzinka.datasource

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class Project(
    val id: String, val project_ru: String,
    val project_uz: String, val project_en: String
) {
    companion object {
        const val REDTAG = "2"
        const val SMART = "3"
        const val DISCOUNT = "4"
        const val FLO = "5"
        const val FLO_OUTLET = "7"
        const val DISCOUNT_NUKUS = "8"
    }

    val project: String
        get() {
            return when (Pref.language) {
                "ru" -> project_ru
                "en" -> project_en
                "uz" -> project_uz
                else -> project_ru
            }
        }

}
