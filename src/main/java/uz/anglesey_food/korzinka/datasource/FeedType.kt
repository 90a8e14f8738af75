/*
 * Holds a feedback type id with its Russian, Uzbek and English labels.
 */
package uz.anglesey_food.korzinka.datasource

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class FeedType (
    val id: String,
    val type_ru: String,
    val type_uz: String,
    val type_en : String,
) {
    /**
     * Label for Pref.language, read on each access, with type_ru for unknown codes.
     */
    val typeName :String
        get(){
            when(Pref.language) {
                "uz" -> {return type_uz}
                "en" -> {return type_en}
                "ru" -> {return type_ru}
                else -> {return type_ru}
            }
        }
}
