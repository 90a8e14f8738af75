/*
 * Final step of a password setup, where a switch decides whether fingerprint unlock is enabled.
 * Tapping continue shows the activity's progress dialog and runs a JobApi job. If the switch is
 * on, the job calls generateNewKey on the stored local password; if it is off, the job clears
 * Pref.fingerPrint. When the job ends, whether or not it succeeded, the dialog is dismissed,
 * INTRO_CREATE opens MainActivity with 1, and the host activity is finished. The arguments must
 * carry an ArgPasswordEnum, as newInstance sets.
 */
package uz.anglesey_food.korzinka.ui.local_password

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.finger.CryptoUtils
import uz.anglesey_food.korzinka.finger.FingerprintUtils
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.mold.job.JobApi
import uz.mold.job.Promise
import uz.mold.job.ShortJob

class TouchIdFragment : MoldFragment() {

    /**
     * Read lazily on first use; this throws if arguments or ARGUMENT were never set, so create the
     * fragment through newInstance.
     */
    private val arg: ArgPasswordEnum by lazy {
        requireArguments().getSerializable(ARGUMENT) as ArgPasswordEnum
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.intro_touch_id, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after onCreateView, so the inflated view exists when the listener
        // is attached.
        view?.findViewById<View>(R.id.tv_continue)?.setOnClickListener {
            genAndNext()
        }

    }

    private fun genAndNext() {
        // The switch is read here, before the job starts. A missing view yields null, which counts
        // as off because the job tests == true.
        val touchEnable = view?.findViewById<SwitchCompat?>(R.id.touch_enable)?.isChecked
        (activity as MainActivity).progressDialog?.show()

        JobApi.execute(object : ShortJob<Unit> {
            override fun execute() {
                if (touchEnable == true) {
                    generateNewKey(Pref.localePassword)
                } else {
                    Pref.fingerPrint = ""
                }
            }
        }).always(Promise.OnAlways<Unit>() { success: Boolean, unit: Unit?, e: Throwable? ->
            if (activity != null) {
                (activity as MainActivity).progressDialog?.dismiss()

                if (arg == ArgPasswordEnum.INTRO_CREATE) {
                    MainActivity.open(requireActivity(), 1)
                }
                activity?.finish()
            }
        })

    }

    // Re-creates the keystore key and stores the password encrypted with it
    private fun generateNewKey(password: String) {
        // An empty local password leaves Pref.fingerPrint unchanged.
        if (TextUtils.isEmpty(password)) {
            return
        }
        if (FingerprintUtils.isSensorStateAt(
                FingerprintUtils.mSensorState.READY,
                requireActivity()
            )
        ) {
            CryptoUtils.removeKeyAlias()
            Pref.fingerPrint = CryptoUtils.encode(password)
        } else {
            // Without a ready sensor the stored value is cleared, so PasswordData's CHECK title
            // falls back to the plain prompt.
            Pref.fingerPrint = ""
        }
    }

    companion object {
        const val ARGUMENT = "arg:arg_password"
        fun newInstance(ape: ArgPasswordEnum): TouchIdFragment {
            val fragment = TouchIdFragment()
            // The Bundle must be set first, because requireArguments throws when arguments are
            // null.
            fragment.arguments = Bundle()
            fragment.requireArguments().putSerializable(ARGUMENT, ape)

            return fragment
        }
    }

}
