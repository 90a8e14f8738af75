/*
 * Holds a district id, its parent city_id and the district's names in three languages.
 */
package uz.anglesey_food.korzinka.datasource

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class District(
    val id: String,
    val city_id: String,
    val district_ru: String,
    val district_uz: String,
    val district_en: String,
) {
    /**
     * Reads Pref.language on every access. The codes en, uz and ru map directly, and any other
     * code gives district_ru.
     */
    val district: String
        get() {
            when (Pref.language) {
                "en" -> {
                    return district_en
                }
                "uz" -> {
                    return district_uz
                }
                "ru" -> {
                    return district_ru
                }
                else -> {
                    return district_ru
                }
            }
        }
}
