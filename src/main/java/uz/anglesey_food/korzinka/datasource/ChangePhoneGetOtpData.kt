/*
 * Carries a card code with the old and new phone strings.
 */
package uz.anglesey_food.korzinka.datasource

class ChangePhoneGetOtpData(
    val code_card: String,
    val pr_phone: String,   // old phone
    val new_pr_phone: String
)
