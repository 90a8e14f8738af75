/*
 * Carries one card balance history entry as an immutable value: date, title and description are
 * required, while card code, amounts, bonus figures and marketing action may be null.
 */
package uz.anglesey_food.korzinka.ui.cards

import uz.anglesey_food.korzinka.datasource.CustomMarketingAction

class CardHistoryBalanceMethod(
    val date: String,
    val title: String,
    val desc: String,
    val code_card: String?,
    val push_type: Int?,
    val accrued: Double?,
    val debited: Double?,
    val upt_to_monthly_bonus: Double?,
    val upt_to_quaterly_bonus: Double?,
    val retro_month_bonus: Double?,
    val retro_quarter_bonus: Double?,
    val updated_at: String?,
    val customMarketingAction: CustomMarketingAction?
)
