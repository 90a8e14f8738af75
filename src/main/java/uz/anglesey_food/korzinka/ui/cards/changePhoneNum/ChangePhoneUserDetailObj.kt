/*
 * Holds name parts, birth date, card barcode and last purchase sum, all as plain strings.
 */
package uz.anglesey_food.korzinka.ui.cards.changePhoneNum

data class ChangePhoneUserDetailObj(
    val name: String,
    val surname: String,
    val patronymic: String,
    val dateOfBirth: String,
    val cardBarcode: String,
    val lastPurchaseSum :String
)
