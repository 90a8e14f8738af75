/*
 * Immutable holder of twelve response values: token and code_card are required non-null strings,
 * status is a nullable Int, and message, pr_phone and every balance, turnover and bonus figure are
 * nullable strings.
 */
package uz.anglesey_food.korzinka.datasource

class History(val token: String,
              val status: Int?,
              val message: String?,
              val pr_phone: String?,
              val code_card: String,
              val accrued: String?,
              val debited: String?,
              val end_balance:String?,
              val turnover_month: String?,
              val turnover_quarter:String?,
              val upt_monthly_bonus:String?,
              val upt_quarter_bonus:String?

)
