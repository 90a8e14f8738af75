/*
 * A four-digit PIN screen whose behaviour depends on the ArgPasswordEnum mode passed through
 * newInstance. Keypad clicks go through onClick into enterPassword, which appends a digit and
 * fills the next dot. At four digits, it checks, creates, changes or removes the stored local
 * password. Multi-step flows keep their progress in a PasswordData shared through MoldUtil. Each
 * step swaps in a fresh instance of this fragment for the same mode. For CHECK, onResume starts
 * fingerprint authentication and onStop cancels it.
 */
package uz.anglesey_food.korzinka.ui.local_password

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.finger.CryptoUtils
import uz.anglesey_food.korzinka.finger.FingerprintUtils
import uz.anglesey_food.korzinka.finger.FingerprintUtils.mSensorState.READY
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.util.MyDebugUtils
import uz.anglesey_food.korzinka.util.Util
import uz.mold.dialog.Command
import uz.mold.dialog.Dialog

class LocalPasswordFragment : MoldFragment(), View.OnClickListener {

    /**
     * Read lazily on first use, so the arguments bundle set by newInstance must be present by
     * then, or requireArguments throws.
     */
    private val arg: ArgPasswordEnum by lazy {
        requireArguments().getSerializable(ARGUMENT) as ArgPasswordEnum
    }
    /**
     * The four dot views in input order: index i shows digit i+1. Each view's tag holds a Boolean
     * that marks it as filled, which enterCode and removeCode rely on.
     */
    private val pas_code = intArrayOf(
        R.id.v_code_1,
        R.id.v_code_2,
        R.id.v_code_3,
        R.id.v_code_4
    )
    /**
     * Digits typed so far. It is evaluated only when it reaches exactly four characters, and reset
     * clears it.
     */
    private var password = ""
    /**
     * Kept so onResume can cancel a previous helper before starting a new one, and onStop can
     * cancel the active one.
     */
    private var mFingerprintHelper: FingerprintHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)?.text =
            when (arg) {
                ArgPasswordEnum.CHANGE -> getString(R.string.change_local_password)
                ArgPasswordEnum.REMOVE -> getString(R.string.remove_local_password)
                else -> getString(R.string.account_pin_code)
            }
        // Creates and registers an empty PasswordData on first entry, so later steps and the
        // non-null assertion in enterPassword find one.
        val data = MoldUtil.getData(requireActivity(), PasswordData::class.java)
            ?: PasswordData().also {
                MoldUtil.putData(
                    requireActivity(),
                    PasswordData::class.java,
                    it
                )
            }
        initUI(data)
    }

    private fun initUI(data: PasswordData) {

        // INVISIBLE rather than GONE keeps the error label's space in the layout, so showing it in
        // error() does not shift the keypad.
        view?.findViewById<View>(R.id.invalid_pin)?.setVisibility(View.INVISIBLE)
        // Skip is offered only in INTRO_CREATE. Confirming its dialog opens MainActivity with 1
        // and finishes this activity without setting a PIN.
        if (arg == ArgPasswordEnum.INTRO_CREATE) {
            view?.findViewById<View>(R.id.tv_skip)?.setVisibility(View.VISIBLE)
            view?.findViewById<View>(R.id.tv_skip)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Dialog.alert()
                        .title(R.string.set_pin)
                        .message(R.string.in_application_setting)
                        .positive(R.string.all_clear_thanks, object : Command {
                            override fun apply() {
                                MainActivity.open(requireActivity(), 1)
                                activity?.finish()
                            }
                        })
                        .show(requireActivity())
                }
            })
        } else view?.findViewById<View>(R.id.tv_skip)?.setVisibility(View.GONE)
        // The touch ID icon appears only under the same conditions onResume uses to start
        // fingerprint auth, apart from the crypto object check.
        if (arg == ArgPasswordEnum.CHECK
            && FingerprintUtils.isSensorStateAt(
                READY,
                App.instance
            )
            && !TextUtils.isEmpty(Pref.getFingerPrint())
        ) view?.findViewById<View>(R.id.tv_image_touch_id)?.setVisibility(View.VISIBLE) else view?.findViewById<View>(
            R.id.tv_image_touch_id
        )?.setVisibility(
            View.GONE
        )
        view?.findViewById<TextView>(R.id.tv_password_title)?.setText(
            data.getTitle(
                requireContext(),
                arg
            )
        )
        // All keypad buttons share this fragment's onClick, which tells digits from the remove
        // button by view id.
        view?.findViewById<View>(R.id.ll_btn_0)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_1)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_2)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_3)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_4)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_5)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_6)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_7)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_8)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_9)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.ll_btn_remove)?.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // A stored fingerprint flag is dropped whenever the sensor is not READY. reset also gives
        // every dot a false tag, which enterCode needs before the first digit.
        if (!FingerprintUtils.isSensorStateAt(
                READY,
                requireActivity()
            )
        ) Pref.setFingerPrint("")
        reset()
    }

    override fun onResume() {
        super.onResume()
        // If the crypto object cannot be obtained or the sensor is not ready, the fingerprint flag
        // is cleared, which turns off fingerprint login until it is set up again.
        if (arg == ArgPasswordEnum.CHECK && !TextUtils.isEmpty(Pref.getFingerPrint())) {
            if (FingerprintUtils.isSensorStateAt(
                    READY,
                    requireActivity()
                )
            ) {
                val cryptoObject = CryptoUtils.getCryptoObject()
                if (cryptoObject != null) {
                    mFingerprintHelper?.cancel()
                    mFingerprintHelper = FingerprintHelper(this)
                    mFingerprintHelper!!.startAuth(cryptoObject)
                } else {
                    Pref.setFingerPrint("")
                }
            } else {
                Pref.setFingerPrint("")
            }
        }
    }

    /**
     * A keypad call parses the button tag as an Int and appends it, so tags "1","2","3","4" build
     * "1", "12", "123", "1234". A fingerCall replaces the whole password with text and fills no
     * dots.
     */
    fun enterPassword(text: String, fingerCall: Boolean = false) {
        if (fingerCall) {
            password = text
        } else {
            password += text.toInt()
            enterCode()
        }
        if (!TextUtils.isEmpty(password) && password.length == 4) try {
            val data = MoldUtil.getData(
                requireActivity(),
                PasswordData::class.java
            )!!
            if (arg == ArgPasswordEnum.CHECK) {
                if (Pref.getLocalePassword() == password) {
                    MainActivity.open(requireActivity(), 1)
                    activity?.finish()
                } else {
                    error()
                }
            } else if (arg == ArgPasswordEnum.INTRO_CREATE || arg == ArgPasswordEnum.SETTING_CREATE) {
                // First pass of a create: the entry is stored as newPassword and a fresh screen
                // asks for confirmation. On the second pass, a match saves the password and a
                // mismatch calls error().
                if (TextUtils.isEmpty(data.newPassword)) {
                    data.newPassword = password
                    MoldUtil.replaceContent(requireActivity(), newInstance(arg))
                } else {
                    if (data.newPassword == password) {
                        Pref.setLocalePassword(password)
                        // Saving a new PIN always clears the fingerprint flag, so an earlier
                        // fingerprint setup does not carry over to the new password.
                        Pref.setFingerPrint("")
                        // The TouchIdFragment step is offered only on first app start with a READY
                        // sensor; otherwise the flow ends here.
                        if (Pref.isFirstStartApp()
                            && FingerprintUtils.isSensorStateAt(
                                READY,
                                requireActivity()
                            )
                        ) {
                            MoldUtil.replaceContent(
                                requireActivity(),
                                TouchIdFragment.newInstance(arg)
                            )
                        } else {
                            // Only the intro flow opens MainActivity; from settings the activity
                            // just finishes.
                            if (arg == ArgPasswordEnum.INTRO_CREATE) {
                                MainActivity.open(requireActivity(), 1)
                            }
                            requireActivity().finish()
                        }
                    } else {
                        error()
                    }
                }
            } else if (arg == ArgPasswordEnum.CHANGE) {
                // CHANGE runs in three stages chosen by which fields are filled. Example: with
                // stored 1111, entering 1111 saves currentPassword, then 2222 sets newPassword,
                // then 2222 again saves it.
                if (!TextUtils.isEmpty(data.currentPassword) && !TextUtils.isEmpty(
                        data.newPassword
                    )
                ) {
                    if (data.newPassword == password) {
                        Pref.setLocalePassword(password)
                        Pref.setFingerPrint("")
                        if (Pref.isFirstStartApp()
                            && FingerprintUtils.isSensorStateAt(
                                READY,
                                requireActivity()
                            )
                        ) {
                            MoldUtil.replaceContent(
                                requireActivity(),
                                TouchIdFragment.newInstance(arg)
                            )
                        } else {
                            requireActivity().finish()
                        }
                    } else {
                        error()
                    }
                } else if (TextUtils.isEmpty(data.currentPassword)) {
                    if (Pref.getLocalePassword() == password) {
                        data.currentPassword = password
                        MoldUtil.replaceContent(requireActivity(), newInstance(arg))
                    } else {
                        error()
                    }
                } else if (TextUtils.isEmpty(data.newPassword)) {
                    data.newPassword = password
                    MoldUtil.replaceContent(requireActivity(), newInstance(arg))
                }
            } else if (arg == ArgPasswordEnum.REMOVE) {
                // Removing requires the current PIN, then empties both the password and the
                // fingerprint flag.
                if (Pref.getLocalePassword() == password) {
                    Pref.setLocalePassword("")
                    Pref.setFingerPrint("")
                    activity?.finish()
                } else {
                    error()
                }
            }
        } catch (e: NullPointerException) {
            // Reached when the PasswordData assertion above fails. The info message is shown only
            // while the fragment is still attached.
            if (activity != null) MoldUtil.showInfo(
                requireActivity(),
                getString(R.string.fingerprint_error)
            )
            MyDebugUtils.logNonFatalCrashlyticsEx(e)
            MyDebugUtils.myPrintLn(
                "PasswordFragment",     //класс
                "enterPassword()",      // метод
                "",                     // детали
                e.toString()            // текст ошибки
            )
        }
    }

    /**
     * Clears input and dots, shakes the dot row, vibrates for 400 ms and shows the invalid PIN
     * label.
     */
    fun error() {
        reset()
        try {
            Util.shakeView(view?.findViewById<View>(R.id.ll_pass_code)!!, 4.0f, 0)
        } catch (e: NullPointerException) {
            MyDebugUtils.logNonFatalCrashlyticsEx(e)
            MyDebugUtils.myPrintLn(
                "PasswordFragment",             //класс
                "error()",                      // метод
                "shaking problem",              // детали
                e.toString()                    // текст ошибки
            )
        }
        // Once detached, vibration and the label are skipped; the reset and shake above have
        // already run.
        val activity = activity ?: return
        Util.vibrate(activity, 400)
        view?.findViewById<View>(R.id.invalid_pin)?.visibility = View.VISIBLE
    }

    /**
     * Setting the tag to false here is what marks a dot as empty for enterCode.
     */
    private fun reset() {
        password = ""
        for (k in pas_code) {
            val v = view?.findViewById<View>(k)
            v?.setBackgroundResource(R.drawable.empty_dot)
            v?.tag = false
        }
    }

    /**
     * Fills only the first dot whose tag is false, so dots fill strictly left to right.
     */
    private fun enterCode() {
        for (k in pas_code) {
            val v = view?.findViewById<View>(k)
            if (v?.tag == false) {
                v?.setBackgroundResource(R.drawable.filled_dot)
                v?.tag = true
                break
            }
        }
    }

    /**
     * Drops the last digit and empties its dot. For example, "123" empties the dot at index 2 and
     * leaves "12". The range check keeps the index inside pas_code.
     */
    private fun removeCode() {
        if (TextUtils.isEmpty(password)) {
            reset()
        } else {
            val len = password.length
            val i = len - 1
            if (i <= 3 && i >= 0) {
                val v = view?.findViewById<View>(pas_code[i])
                v?.setBackgroundResource(R.drawable.empty_dot)
                v?.tag = false
                password = if (len == 1) "" else password.substring(0, i)
            }
        }
    }

    /**
     * The remove button is checked by id before tags are read, because only digit buttons carry a
     * digit tag.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.ll_btn_remove) {
            removeCode()
            return
        }
        val t = v?.tag?.toString() ?: ""
        enterPassword(t)
    }

    /**
     * Stops fingerprint listening whenever the screen is not visible; onResume creates a new
     * helper.
     */
    override fun onStop() {
        super.onStop()
        if (mFingerprintHelper != null) mFingerprintHelper!!.cancel()
    }

    companion object {
        private const val ARGUMENT = "arg:arg_password"
        /**
         * Also used to rebuild this screen with the same mode for the next step of a create or
         * change flow.
         */
        fun newInstance(ape: ArgPasswordEnum): LocalPasswordFragment {
            val ppf = LocalPasswordFragment()
            ppf.arguments = Bundle()
            ppf.requireArguments().putSerializable(ARGUMENT, ape)
            return ppf
        }
    }
}
