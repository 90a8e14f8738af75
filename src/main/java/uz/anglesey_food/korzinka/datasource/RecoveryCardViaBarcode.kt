/*
 * Card returned by barcode recovery: card code, status text and phone.
 */
package uz.anglesey_food.korzinka.datasource

class RecoveryCardViaBarcode(
    val code_card: String,
    val status: String,
    val pr_phone: String
)
