/*
 * Pairs a card code with a phone string, both non-null.
 */
package uz.anglesey_food.korzinka.datasource

class ChangePhoneWithoutCardData(
    val code_card: String,
    val pr_phone: String
)
