/*
 * Holds one news entry with Russian, Uzbek and English variants of each text and image path. Its
 * computed properties pick the variant that matches Pref.language, and any other setting falls
 * back to Russian. Title and head turn a null pick into an empty string. Body wraps the chosen
 * text in a minimal HTML page, and the image paths get the site host prefixed, or become empty
 * when null.
 */
package uz.anglesey_food.korzinka.datasource

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class NewsItem(
    val id: String,
    val title_ru: String,
    val title_uz: String,
    val title_en: String,
    val head_ru: String,
    val head_uz: String,
    val head_en: String,
    val body_ru: String,
    val body_uz: String,
    val body_en: String,
    val image_ru: String?,
    val image_thumb_ru: String?,
    val image_uz: String?,
    val image_thumb_uz: String?,
    val image_en: String?,
    val image_thumb_en: String?,
    val created_at: String
) {

    companion object {
        /**
         * The argument order is ru, en, uz, unlike the field order; callers must keep to it or two
         * languages swap.
         */
        fun getText(ru: String?, en: String?, uz: String?): String? {
            return when (Pref.language) {
                "ru" -> ru
                "en" -> en
                "uz" -> uz
                else -> ru
            }
        }
    }

    val title: String
        get() = getText(title_ru, title_en, title_uz) ?: ""

    val head: String
        get() = getText(head_ru, head_en, head_uz) ?: ""

    val body: String
        get() {
            return "" + "<!DOCTYPE html>" + "<html>" +
                    "<body style=\"margin: 0; padding: 0\">" +
                    "<p>" + getText(body_ru, body_en, body_uz) + "</p>" +
                    "</body>" +
                    "</html>"
        }

    val image: String
        get() = getText(image_ru, image_en, image_uz)?.let { "https://app.market.example" + it } ?: ""

    val imageThumb: String
        get() = getText(image_thumb_ru, image_thumb_en, image_thumb_uz)?.let { "https://app.market.example" + it } ?: ""
}
