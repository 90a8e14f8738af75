/*
 * Groups a card code with old and new phone numbers, and can be written via Java serialization.
 */
package uz.anglesey_food.korzinka.ui.cards.changePhoneNum

import java.io.Serializable

data class ChangePhoneGetOtpObj(
    val cardCode: String,
    val oldPhone: String,
    val newPhone: String
):Serializable
