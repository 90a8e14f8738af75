/*
 * Hosts LocalPasswordFragment in the mode that open passes under the extra key
 * "arg_password_type".
 */
package uz.anglesey_food.korzinka.ui.local_password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R

class LocalPasswordActivity : MainActivity() {
    override fun onPrepareFragment(savedInstanceState: Bundle?) {
        // The fragment is added only on a fresh start; after recreation the activity defers to the
        // superclass and does not add a second fragment.
        if (savedInstanceState == null) {
            var argPassword: ArgPasswordEnum? = intent!!.getSerializableExtra("arg_password_type") as ArgPasswordEnum?
            if (argPassword == null) {
                argPassword = ArgPasswordEnum.INTRO_CREATE
            }
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, LocalPasswordFragment.newInstance(argPassword!!)).commit()
        } else {
            super.onPrepareFragment(savedInstanceState)
        }
    }

    companion object {

        fun open(activity: Activity, argPassword: ArgPasswordEnum) {
            val intent = Intent(activity, LocalPasswordActivity::class.java)
            intent.putExtra("arg_password_type", argPassword)
            activity.startActivity(intent)
        }
    }
}
