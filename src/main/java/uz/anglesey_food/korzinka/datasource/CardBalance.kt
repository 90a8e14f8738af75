/*
 * Holds one card balance notification, with nullable amounts, bonus figures, a marketing action
 * and messages in three languages.
 */
package uz.anglesey_food.korzinka.datasource

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class CardBalance(
    val message_ru: String?,
    val message_uz: String?,
    val message_en: String?,
    val created_at: String?,
    val code_card: String?,
    val push_type: Int?,
    val accrued: Double?,
    val debited: Double?,
    val upt_to_monthly_bonus: Double?,
    val upt_to_quaterly_bonus: Double?,
    val retro_month_bonus: Double?,
    val retro_quarter_bonus: Double?,
    val updated_at: String?,
    val custom_marketing_action: CustomMarketingAction?,
){

    /**
     * Picks the message that matches Pref.language, and any value other than uz, ru or en falls
     * back to Russian. A null translation is returned as null without trying another language.
     */
    val message: String?
        get() {
            when (Pref.language) {
                "uz" -> {
                    return message_uz
                }
                "ru" -> {
                    return message_ru
                }
                "en" -> {
                    return message_en
                }
                else -> {
                    return message_ru
                }
            }
        }
}
