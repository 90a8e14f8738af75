/*
 * Card found by number recovery; isActive is true only for the status text "1".
 */
package uz.anglesey_food.korzinka.datasource

class RecoveryCardViaNumber(
    val code_card: String,
    val status: String,
    val ver_code: String,
    val pr_phone: String
) {

    val isActive: Boolean
        get() = "1" == status
}
