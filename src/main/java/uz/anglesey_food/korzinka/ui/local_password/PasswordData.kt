/*
 * Holds the two password strings entered during a password flow and picks the prompt title from
 * the flow kind and from which fields are filled so far. getTitle reads the current state on each
 * call, so the title changes as the fields fill in. The object is Parcelable: writeToParcel and
 * CREATOR write and read the two fields in the same order.
 */
package uz.anglesey_food.korzinka.ui.local_password

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.finger.FingerprintUtils

class PasswordData(
    var currentPassword: String = "",
    var newPassword: String = ""
) : Parcelable {

    /**
     * Example: CHANGE with currentPassword "1234" and newPassword "" gives admin_new_password, and
     * once both are set it asks to repeat. A null arg falls to the else branch.
     */
    fun getTitle(ctx: Context, arg: ArgPasswordEnum?): CharSequence {
        return when (arg) {
            ArgPasswordEnum.CHECK -> {
                // CHECK shows the touch ID wording only when the sensor is READY and
                // Pref.fingerPrint holds a non-empty stored value.
                if (FingerprintUtils.isSensorStateAt(FingerprintUtils.mSensorState.READY, App.instance) && !TextUtils.isEmpty(
                        Pref.fingerPrint
                    )
                ) {
                    ctx.getString(R.string.admin_enter_you_access_code_with_touch_id)
                } else {
                    ctx.getString(R.string.admin_enter_you_access_code)
                }
            }
            ArgPasswordEnum.CHANGE -> {
                // Checks run in input order: current password first, then new, then the repeat.
                if (TextUtils.isEmpty(currentPassword)) {
                    ctx.getString(R.string.admin_current_password)
                } else if (TextUtils.isEmpty(newPassword)) {
                    ctx.getString(R.string.admin_new_password)
                } else {
                    ctx.getString(R.string.admin_repeat_password)
                }
            }
            // Create flows have no current-password step, so only newPassword decides the title.
            ArgPasswordEnum.SETTING_CREATE, ArgPasswordEnum.INTRO_CREATE -> {
                if (TextUtils.isEmpty(newPassword)) {
                    ctx.getString(R.string.admin_new_password2)
                } else {
                    ctx.getString(R.string.admin_repeat_password)
                }
            }
            ArgPasswordEnum.REMOVE -> {
                ctx.getString(R.string.admin_current_password)
            }
            else -> ctx.getString(R.string.admin_error_set_password)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentPassword)
        parcel.writeString(newPassword)
    }

    companion object CREATOR : Parcelable.Creator<PasswordData> {
        override fun createFromParcel(parcel: Parcel): PasswordData {
            // Reads in the order writeToParcel wrote. Both fields are non-null Strings, so values
            // written here are never null for !! to reject.
            return PasswordData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PasswordData?> {
            return arrayOfNulls(size)
        }
    }
}
