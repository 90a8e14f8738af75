/*
 * Holds a city id with its Russian, Uzbek and English names.
 */
package uz.anglesey_food.korzinka.datasource

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class City(
    val id: String,
    val city_ru: String,
    val city_uz: String,
    val city_en: String,
) {
    /**
     * Chosen by Pref.language on each read, so the name follows a language change; unknown codes
     * fall back to city_ru.
     */
    val city : String get(){
        when (Pref.language) {
            "uz" -> {
                return city_uz
            }
            "ru" -> {
                return city_ru
            }
            "en" -> {
                return city_en
            }
            else -> {
                return city_ru
            }
        }
    }
}
