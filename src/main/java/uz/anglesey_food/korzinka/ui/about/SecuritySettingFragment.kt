/*
 * Security settings screen that, each time the fragment starts, reads the local password and
 * fingerprint value from Pref and sets row visibility, checkbox state and labels from them.
 * Checking the fingerprint box runs a ShortJob through JobApi that removes the key alias and
 * stores an encoded copy of the local password, with a non-cancelable progress dialog shown until
 * the job's always callback. Unchecking it clears the stored value. The create, change and remove
 * actions open LocalPasswordActivity with an ArgPasswordEnum mode.
 */
package uz.anglesey_food.korzinka.ui.about

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.finger.CryptoUtils
import uz.anglesey_food.korzinka.finger.FingerprintUtils
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.ui.local_password.ArgPasswordEnum
import uz.anglesey_food.korzinka.ui.local_password.LocalPasswordActivity
import uz.mold.job.JobApi
import uz.mold.job.ShortJob

class SecuritySettingFragment : MoldFragment() {

    /**
     * Lazy, so the activity is looked up only when the dialog is first used, after the fragment is
     * attached.
     */
    val pd : ProgressDialog by lazy { ProgressDialog(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_security_setting, container, false)
    }
    /**
     * Setup runs in onStart, so returning from LocalPasswordActivity re-reads Pref and refreshes
     * the screen.
     */
    override fun onStart() {
        super.onStart()
        // Snapshot taken once per onStart; the checkbox listener encodes this value, not one set
        // later.
        val localePassword = Pref.localePassword
        val localPasswordIsEmpty = TextUtils.isEmpty(localePassword)

        // The touch row is visible only if the sensor is READY and a local password exists; for
        // example, a ready sensor with no password gives GONE.
        view?.findViewById<View>(R.id.ll_touch_id)?.visibility =
            if (FingerprintUtils.isSensorStateAt(FingerprintUtils.mSensorState.READY, requireActivity()) && !localPasswordIsEmpty ) View.VISIBLE else View.GONE

        view?.findViewById<View>(R.id.ll_remove_password)?.visibility =
            if(localPasswordIsEmpty) View.GONE else View.VISIBLE

        view?.findViewById<CompoundButton>(R.id.cb_touch_enable)?.apply {
            // The listener is detached first, so restoring the checked state from Pref neither
            // starts encoding nor clears the stored value.
            setOnCheckedChangeListener(null)
            isChecked = !TextUtils.isEmpty(Pref.fingerPrint)
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        pd.setMessage(getString(R.string.please_wait))
                        pd.setCancelable(false)
                        pd.show()
                        JobApi.execute(ShortJob {
                            CryptoUtils.removeKeyAlias()
                            Pref.fingerPrint = CryptoUtils.encode(localePassword)

                        }).always { success, result, error ->
                            pd.dismiss()
                            // Unchecking also clears any partly stored fingerprint value.
                            if (!success) {
                                buttonView?.isChecked = false
                                activity?.let { MoldUtil.showInfo(it, error?.message ?: it.getString(R.string.unk_error)) }
                            }
                        }
                    } else {
                        Pref.fingerPrint = ""
                    }
                }
            })
        }


        view?.findViewById<View>(R.id.ll_change_password)?.setOnClickListener {
            // No password opens SETTING_CREATE; any existing password opens CHANGE.
            LocalPasswordActivity.open(
                requireActivity(),
                if (localPasswordIsEmpty) ArgPasswordEnum.SETTING_CREATE else ArgPasswordEnum.CHANGE
            )
        }

        view?.findViewById<View>(R.id.ll_remove_password)?.setOnClickListener {

            fun openLocalPassword(){
                LocalPasswordActivity.open(requireActivity(), ArgPasswordEnum.REMOVE)
            }

            when {
                // Only an explicit true requires confirming the warning dialog first; false or
                // null opens removal directly.
                Pref.hasFingerPrint == true -> {

                    MoldUtil.showInfo(
                        requireActivity(),
                        R.drawable.ic_message_warning,
                        getString(R.string.remove_message),
                        getString(R.string.btn_continue)
                    ) { openLocalPassword() }
                }
                else -> {
                    openLocalPassword()
                }
            }
        }

        view?.findViewById<TextView>(R.id.tv_local_password)?.text = if (localPasswordIsEmpty) getString(R.string.set_new_local_password) else getString(R.string.change_local_password)

    }

    override fun onStop() {
        super.onStop()
        // Hides the dialog when the screen stops; the job's always callback may still call dismiss
        // later.
        pd.dismiss()
    }

    companion object {
        fun newInstance() = SecuritySettingFragment()
    }
}
