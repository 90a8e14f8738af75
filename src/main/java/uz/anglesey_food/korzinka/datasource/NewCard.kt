/*
 * Gathers form input for a new card and reports whether any required field is still empty.
 */
package uz.anglesey_food.korzinka.datasource

import android.text.TextUtils

class NewCard(val userName: String,
              val surName: String,
              val middleName: String,
              val dateOfBirth: String,
              val gender: String,
              val familyStatus: String,
              val numberMember: String? = "",
              val occupation: String? = "",
              val homePhone: String? = "",
              val mobilePhone: String,
              val additionalPhone: String? = "",
              val emailAddress: String? = "",
              val notifyMethodId: String? = "",
              val notifylang: String = ""
) {
    /**
     * Seven fields are checked: the three names, dateOfBirth, gender, mobilePhone and the nullable
     * occupation, which TextUtils.isEmpty treats as empty when null. familyStatus and notifylang
     * are not checked.
     */
    val isRequiredEmpty: Boolean
        get() =
            TextUtils.isEmpty(userName)
                    || TextUtils.isEmpty(surName)
                    || TextUtils.isEmpty(middleName)
                    || TextUtils.isEmpty(dateOfBirth)
                    || TextUtils.isEmpty(gender)
                    || TextUtils.isEmpty(mobilePhone)
                    || TextUtils.isEmpty(occupation)
}
