/*
 * Turns a string back into an ArgPasswordEnum by comparing it with each constant's toString, which
 * here is the declared constant name.
 */
package uz.anglesey_food.korzinka.ui.local_password

import android.text.TextUtils

object ArgPasswordEnumUtil {
    fun getEnumByStr(value: String?): ArgPasswordEnum? {
        // Null or empty input returns null. So does any string that matches no name, since the
        // match is case-sensitive and "check" does not match CHECK.
        if (TextUtils.isEmpty(value)) {
            return null
        }
        if (value == ArgPasswordEnum.INTRO_CREATE.toString()) {
            return ArgPasswordEnum.INTRO_CREATE
        }
        if (value == ArgPasswordEnum.SETTING_CREATE.toString()) {
            return ArgPasswordEnum.SETTING_CREATE
        }
        if (value == ArgPasswordEnum.CHANGE.toString()) {
            return ArgPasswordEnum.CHANGE
        }
        if (value == ArgPasswordEnum.CHECK.toString()) {
            return ArgPasswordEnum.CHECK
        } else if (value == ArgPasswordEnum.REMOVE.toString()) {
            return ArgPasswordEnum.REMOVE
        }
        return null
    }
}
