/*
 * Holds card-recovery form input and checks its required fields.
 */
package uz.anglesey_food.korzinka.datasource

import android.text.TextUtils

class RecoveryCard(
    val userName: String,
    val surName: String,
    val middleName: String,
    val dateOfBirth: String,
    val mobilePhone: String,
    val cardNumber: String
) {

    /**
     * Each name part and the birth date are required, but phone and card number fail only when
     * both are empty.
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
