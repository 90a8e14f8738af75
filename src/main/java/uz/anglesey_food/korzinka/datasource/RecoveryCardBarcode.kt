/*
 * Holds input for the barcode card-recovery form, checked the same way as RecoveryCard.
 */
package uz.anglesey_food.korzinka.datasource

import android.text.TextUtils

class RecoveryCardBarcode(
    val userName: String,
    val surName: String,
    val middleName: String,
    val dateOfBirth: String,
    val mobilePhone: String,
    val cardNumber: String
) {

    /**
     * Fails if a name part or the birth date is empty, or if phone and card number are both empty.
     */
    fun isRequiredEmpty(): Boolean {
        return (TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(surName)
                || TextUtils.isEmpty(middleName)
                || TextUtils.isEmpty(dateOfBirth)
                || (TextUtils.isEmpty(mobilePhone)
                && TextUtils.isEmpty(cardNumber)))
    }
}
