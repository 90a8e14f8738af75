/*
 * Collects a new card applicant's details, checks them and, once they pass, asks the server to
 * send a one-time code to the mobile phone before opening the code-entry screen with the filled-in
 * card. onActivityCreated builds the three choice holders and wires the fields, then createCard
 * validates the form and hands off to sendOtpRequest, which rebuilds the card from the fields and
 * calls the network. The notification method and language are picked on separate screens. Each
 * picker's choice comes back through the host activity's popResult and is read in onStart. Both
 * choices live in companion fields shared by every instance and cleared only by newInstance.
 */
package uz.anglesey_food.korzinka.ui.cards.createNewCard

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle

import com.google.android.material.textfield.TextInputLayout

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.NewCard
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldActivity
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.textWatchers.DefaultTextWatcher
import uz.anglesey_food.korzinka.textWatchers.MyTextWatcher
import uz.anglesey_food.korzinka.textWatchers.OnlyTextWatcher
import uz.anglesey_food.korzinka.textWatchers.PhoneTextWatcher
import uz.anglesey_food.korzinka.ui.cards.SpinnerOption
import uz.anglesey_food.korzinka.ui.cards.SpinnerValue
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioEnum
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioFragment
import uz.anglesey_food.korzinka.util.Util
import uz.anglesey_food.korzinka.widget.DataMaskedEditText

class CreateCardFragment : MoldFragment() {
    /**
     * The layout is inflated without attaching it to the container; every later lookup goes
     * through view or requireView, so it only works while this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_card, container, false)
    }

    /**
     * Kept so the email watcher can clear an error that createCard set, as soon as the user edits
     * the address.
     */
    private var tilEmailAddress: TextInputLayout? = null

    /**
     * The holders must exist before makeSelectDialog is handed them below. The null checks keep
     * the holders, and their selections, when the view is rebuilt for the same fragment instance,
     * so saved state is applied only when a holder is first created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (vGender == null) {
            // The option's code, not its label, is what later goes into NewCard.gender. For
            // example, choosing the second item sends "1".
            vGender = SpinnerValue(
                key = "gender",
                items = listOf(
                    SpinnerOption(
                        code = "0",
                        label = getString(R.string.male)
                    ),
                    SpinnerOption(
                        code = "1",
                        label = getString(R.string.female),
                    ),
                )
            ).apply {
                // savedInstanceState is passed through as received, and it can be null on a first
                // launch.
                onRestoreInstanceState(savedInstanceState)
            }
        }
        if (vFamilyStatus == null) {
            vFamilyStatus = SpinnerValue(
                key = "family_status",
                items = listOf(
                    SpinnerOption(
                        code = "0",
                        label = getString(R.string.person_married)
                    ),
                    SpinnerOption(
                        code = "1",
                        label = getString(R.string.person_single)
                    ),
                    SpinnerOption(
                        code = "2",
                        label = getString(R.string.person_divorced)
                    ),
                )
            ).apply {
                onRestoreInstanceState(savedInstanceState)
            }
        }
        if (vOccupation == null) {
            // The codes run 0 to 6 in list position, while the label resources are not in name
            // order. Reordering this list changes which code each label sends.
            vOccupation = SpinnerValue(
                key = "occupation",
                items = listOf(
                    SpinnerOption(
                        code = "0",
                        label = getString(R.string.occupation1)
                    ),
                    SpinnerOption(
                        code = "1",
                        label = getString(R.string.occupation5)
                    ),
                    SpinnerOption(
                        code = "2",
                        label = getString(R.string.occupation4)
                    ),
                    SpinnerOption(
                        code = "3",
                        label = getString(R.string.occupation3)
                    ),
                    SpinnerOption(
                        code = "4",
                        label = getString(R.string.occupation7)
                    ),
                    SpinnerOption(
                        code = "5",
                        label = getString(R.string.occupation6)
                    ),
                    SpinnerOption(
                        code = "6",
                        label = getString(R.string.occupation2)
                    ),
                )
            ).apply {
                onRestoreInstanceState(savedInstanceState)
            }
        }

        // The back icon defers to the activity's own back handling rather than popping this
        // fragment directly.
        view?.findViewById<View>(R.id.iv_backstack)?.setOnClickListener {
            activity?.onBackPressed()
        }

        initDatePicker()

        // select dialog
        vGender?.let { MoldUtil.makeSelectDialog(this, R.id.et_gender, it) }
        // The chosen option is read back later through each holder's value.code when NewCard is
        // built.
        vFamilyStatus?.let { MoldUtil.makeSelectDialog(this, R.id.et_family_status, it) }
        vOccupation?.let { MoldUtil.makeSelectDialog(this, R.id.et_occupation, it) }

        // formatter fields
        PhoneTextWatcher.bind(this, R.id.et_home_phone_number, 0)
        // Only the mobile phone field gets a TextInputLayout id; the home and additional phones
        // pass 0 instead.
        PhoneTextWatcher.bind(this, R.id.et_mobile_phone, R.id.til_phone_number)
        PhoneTextWatcher.bind(this, R.id.et_additional_phone, 0)

        // for only text field
        OnlyTextWatcher.bind(this, R.id.et_user_name, R.id.til_user_name)
        // The three name fields share the same watcher, each paired with its own error layout.
        OnlyTextWatcher.bind(this, R.id.et_surname, R.id.til_sur_name)
        OnlyTextWatcher.bind(this, R.id.et_middle_name, R.id.til_middle_name)

        // default required fields
        DefaultTextWatcher.bind(this, R.id.et_gender, R.id.til_gender)
        // Gender and occupation get the default watcher, but family status does not, matching
        // createCard, which never flags family status as missing.
        DefaultTextWatcher.bind(this, R.id.et_occupation, R.id.til_occupation)

        tilEmailAddress = view?.findViewById(R.id.til_email_address)
        view?.let {
            // Clears the email error on every change, so a message set by createCard disappears on
            // the first edit.
            it.findViewById<AppCompatEditText>(R.id.et_email_address)?.addTextChangedListener(object : MyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    tilEmailAddress?.error = null
                }
            })
        }

        requireView().findViewById<EditText>(R.id.et_notification_delivery_method).also {
            MoldUtil.makeEditTextClick(it) {
                // The picker gets the current choice. Its result returns through popResult and is
                // applied in onStart when this fragment becomes visible again.
                MoldUtil.addContent(requireActivity() as Activity, NotifyMethodFragment.newInstance(notifyMethod))
            }
        }

        requireView().findViewById<EditText>(R.id.et_notify_lang).also {
            MoldUtil.makeEditTextClick(it) {
                MoldUtil.addContent(requireActivity() as Activity, NotifyLangFragment.newInstance(notifyLang))
            }
        }

        // createCard only validates; any network call happens in sendOtpRequest, which it reaches
        // only when every check passes.
        view?.findViewById<View>(R.id.tv_continue)?.setOnClickListener {
            createCard()
        }

        requireView().findViewById<TextView>(R.id.tv_continue_term).also {
            val html = getString(R.string.continue_loyalty_with_offer)
            Util.setTextViewHTML(it, html)
        }
    }

    /**
     * Runs again when a picker screen closes. At most one result is taken per call, the method
     * before the language. popResult is cleared afterwards so the same result is not applied
     * twice.
     */
    override fun onStart() {
        super.onStart()
        if (activity is MoldActivity && (requireActivity() as MoldActivity).popResult is NotifyMethod) {
            notifyMethod = (requireActivity() as MoldActivity).popResult as NotifyMethod
            (requireActivity() as MoldActivity).popResult = null
        } else if (activity is MoldActivity && (requireActivity() as MoldActivity).popResult is NotifyLang) {
            notifyLang = (requireActivity() as MoldActivity).popResult as NotifyLang
            (requireActivity() as MoldActivity).popResult = null
        }

        // The field shows the choice's name, while NewCard later takes its id. With no choice
        // made, the field is emptied.
        view?.findViewById<EditText>(R.id.et_notification_delivery_method)?.setText(notifyMethod?.name ?: "")
        view?.findViewById<EditText>(R.id.et_notify_lang)?.setText(notifyLang?.name ?: "")
    }

    // for spinner
    private var vGender: SpinnerValue? = null
    private var vFamilyStatus: SpinnerValue? = null
    private var vOccupation: SpinnerValue? = null

    private fun initDatePicker() {
    }

    /**
     * Returns an empty string when the view or field is missing, so callers never see null.
     */
    private fun getTextInField(fieldId: Int) : String {
        return view?.findViewById<EditText>(fieldId)?.text?.toString() ?: ""
    }

    /**
     * Each holder writes its selection into the Bundle before the superclass saves its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        vGender?.saveInstanceState(outState)
        vFamilyStatus?.saveInstanceState(outState)
        vOccupation?.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The checks run in order, and the first two stop at the first failure: the family count, then
     * the email. After that every required-field error is set together before the final decision.
     */
    private fun createCard() {
        val familyMemberStr = getTextInField(R.id.et_family_number_member)
        view?.findViewById<TextInputLayout>(R.id.til_family_number_member)?.error = null
        // An empty count is allowed. "3" passes, while "3a" or a value past Int range, such as
        // "99999999999", throws, shows an error and returns. The parsed number is discarded.
        if (familyMemberStr.isNotEmpty()) {
            try {
                familyMemberStr.toInt()
            } catch (e: java.lang.NumberFormatException) {
                view?.findViewById<TextInputLayout>(R.id.til_family_number_member)?.error =
                    getString(R.string.error_wrong_input)
                return
            }
        }

        val et_email_address = getTextInField(R.id.et_email_address)
        // An empty email is allowed; a non-empty one must match the platform's email pattern.
        if (!TextUtils.isEmpty(et_email_address) && !Patterns.EMAIL_ADDRESS.matcher(et_email_address).matches()) {
            view?.findViewById<TextInputLayout>(R.id.til_email_address)?.error =
                getString(R.string.error_wrong_input)
            return
        }

        // This card is used only for the checks here. sendOtpRequest builds a new one from the
        // same fields.
        val newCard = NewCard(
            userName = getTextInField(R.id.et_user_name),
            surName = getTextInField(R.id.et_surname),
            middleName = getTextInField(R.id.et_middle_name),
            dateOfBirth = getTextInField(R.id.et_date_of_birth),
            gender = vGender?.value?.code ?: "",
            familyStatus = vFamilyStatus?.value?.code ?: "",
            numberMember = getTextInField(R.id.et_family_number_member),
            occupation = vOccupation?.value?.code,

            homePhone = PhoneTextWatcher.reformat(getTextInField(R.id.et_home_phone_number)),
            mobilePhone = PhoneTextWatcher.reformat(getTextInField(R.id.et_mobile_phone)),
            additionalPhone = PhoneTextWatcher.reformat(getTextInField(R.id.et_additional_phone)),
            emailAddress = getTextInField(R.id.et_email_address),

            notifyMethodId = notifyMethod?.id ?: "",
            notifylang = notifyLang?.id ?: Pref.language
        )

        newCard.apply {

            // An optional phone that does not reformat to exactly 12 characters is erased, not
            // reported, and does not block submission.
            if (homePhone == null || homePhone.length != 12) {
                view?.findViewById<TextView>(R.id.et_home_phone_number)?.text = ""
            }

            if (additionalPhone == null || additionalPhone.length != 12) {
                view?.findViewById<TextView>(R.id.et_additional_phone)?.text = ""
            }

            // Each required field sets or clears its own error, so every problem shows at once
            // instead of one per tap.
            view?.findViewById<TextInputLayout>(R.id.til_user_name)?.error =
                if (TextUtils.isEmpty(userName)) {
                    getString(R.string.field_is_required)
                } else {
                    null
                }
            view?.findViewById<TextInputLayout>(R.id.til_sur_name)?.error =
                if (TextUtils.isEmpty(surName)) {
                    getString(R.string.field_is_required)
                } else {
                    null
                }
            view?.findViewById<TextInputLayout>(R.id.til_middle_name)?.error =
                if (TextUtils.isEmpty(middleName)) {
                    getString(R.string.field_is_required)
                } else {
                    null
                }

            // errors for date of birth
            requireView().findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error =
                if (TextUtils.isEmpty(dateOfBirth)) {
                    getString(R.string.field_is_required)
                } else {
                    null
                }

            // This assignment replaces the one above. An empty date, with length 0, also ends up
            // with the wrong-date text followed by the mask.
            requireView().findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error =
                if (requireView().findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).inputText.length < 10) {
                    getString(R.string.wrong_date) + " " + getString(R.string.date_mask)
                } else {
                    null
                }

            view?.findViewById<TextInputLayout>(R.id.til_gender)?.error =
                if (TextUtils.isEmpty(gender)) {
                    getString(R.string.field_is_required)
                } else {
                    null
                }

            view?.findViewById<TextInputLayout>(R.id.til_phone_number)?.error =
                if (TextUtils.isEmpty(mobilePhone) || mobilePhone.length != 12) {
                    getString(R.string.field_is_required)
                } else {
                    null
                }

            view?.findViewById<TextInputLayout>(R.id.til_occupation)?.error =
                if (TextUtils.isEmpty(occupation)) {
                    getString(R.string.field_is_required)
                } else {
                    null
                }

            // Going on needs NewCard's isRequiredEmpty to be false, a 12-character mobile phone
            // and a 10-character dateOfBirth. Otherwise a single summary message appears alongside
            // the field errors set above.
            if (isRequiredEmpty || mobilePhone.length != 12 || dateOfBirth.length != 10) {
                MoldUtil.showInfo(requireActivity(), getString(R.string.fields_market_with_required))
            } else if (checkSmsPermission()) {
                sendOtpRequest()
            }
        }
    }

    /**
     * The card is rebuilt here, and the masked field's inputText becomes dateOfBirth. This card is
     * both sent for the code and handed to the next screen.
     */
    private fun sendOtpRequest() {
        val newCard = NewCard(
            userName = getTextInField(R.id.et_user_name),
            surName = getTextInField(R.id.et_surname),
            middleName = getTextInField(R.id.et_middle_name),
            dateOfBirth = requireView().findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).inputText,
            gender = vGender?.value?.code ?: "",
            familyStatus = vFamilyStatus?.value?.code ?: "",
            numberMember = getTextInField(R.id.et_family_number_member),
            occupation = vOccupation?.value?.code,

            homePhone = PhoneTextWatcher.reformat(getTextInField(R.id.et_home_phone_number)),
            mobilePhone = PhoneTextWatcher.reformat(getTextInField(R.id.et_mobile_phone)),
            additionalPhone = PhoneTextWatcher.reformat(getTextInField(R.id.et_additional_phone)),
            emailAddress = getTextInField(R.id.et_email_address),

            notifyMethodId = notifyMethod?.id ?: "",
            notifylang = notifyLang?.id ?: Pref.language
        )

        // When the code-request limit check fails, no request is made and only the limit message
        // is shown.
        if (TelroLioFragment.checkLimitOtp()) {
            NetworkApi.generateOtpCodeCreateOrRecoveryCard(
                this,
                newCard.dateOfBirth,
                newCard.mobilePhone,
                { throwable ->
                    activity?.let { MoldUtil.showInfo(it, throwable?.message ?: it.getString(R.string.unk_error)) }
                }, { datum ->
                    if (activity != null && !TextUtils.isEmpty(datum.message)) {
                        Toast.makeText(requireActivity(), datum.message, Toast.LENGTH_LONG).show()
                    }
                    // The code-entry screen opens only if the activity is resumed, so a reply that
                    // arrives while the app is in the background opens nothing.
                    if (activity != null &&
                        requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                    {
                        MoldUtil.addContent(
                            requireActivity(),
                            TelroLioFragment.newInstance(TelroLioEnum.CreateNew, newCard = newCard)
                        )
                    }
                })
        } else {
            MoldUtil.showInfo(requireActivity(), getString(R.string.create_card_send_otp_limit_small))
        }
    }

    private fun checkSmsPermission(): Boolean {
        return true
    }

    companion object {
        const val SMS_REQUEST = 3

        /**
         * Shared by every instance and kept across fragment recreation. onStart writes these from
         * picker results and newInstance resets them.
         */
        var notifyMethod: NotifyMethod? = null
        var notifyLang: NotifyLang? = null

        /**
         * Goes through newInstance, so any earlier method and language choices are cleared before
         * the form opens.
         */
        fun addContent(activity: Activity) {
            MoldUtil.addContent(activity, CreateCardFragment.newInstance())
        }

        /**
         * Resetting the shared choices here means a fresh form never shows values picked on an
         * earlier one.
         */
        fun newInstance(): CreateCardFragment {
            notifyMethod = null
            notifyLang = null

            return CreateCardFragment()
        }
    }
}
