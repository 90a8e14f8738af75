/*
 * Shows a form for recovering an existing card from the holder's names, birth date and either the
 * card number or the phone number, then asks the server to send a one-time code. onCreateView
 * inflates the layout, onActivityCreated attaches input watchers and click handlers, and the
 * continue button runs requestRecovery, which validates the form and then calls sendOtpRequest.
 * Both methods read their values straight from the view's fields, so the on-screen text is the
 * only state they share. The two toggle links decide which of the card or phone sections is
 * visible, and sendOtpRequest picks the server call by whether the card number is empty.
 */
package uz.anglesey_food.korzinka.ui.cards.addExistCard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.textfield.TextInputLayout
import com.yandex.metrica.YandexMetrica
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.RecoveryCard
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.textWatchers.BarcodeTextWatcher
import uz.anglesey_food.korzinka.textWatchers.OnlyTextWatcher
import uz.anglesey_food.korzinka.textWatchers.PhoneTextWatcher
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioEnum
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioFragment
import uz.anglesey_food.korzinka.widget.DataMaskedEditText

class RecoveryCardFragment : MoldFragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment starts with an empty form each time.
         */
        fun newInstance(): RecoveryCardFragment {
            return RecoveryCardFragment()
        }

        const val SMS_REQUEST = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recovery_card, container, false)
    }

    /**
     * Every lookup goes through the nullable view, so a missing view or widget skips that step
     * instead of throwing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reports the tap to both analytics libraries, then opens the dialer with the support
        // number behind a "tel:" prefix; ACTION_DIAL only fills in the number and does not place
        // the call.
        view?.findViewById<View>(uz.loyalty.korzinka.R.id.tv_support_phone)?.setOnClickListener {
            YandexMetrica.reportEvent("Phone call", "from add existing card")
            logFacebookCallEvent()
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getString(R.string.support_phone))
                )
            )
        }

        val cardEt = view?.findViewById<EditText>(R.id.et_card_number)
        val til_card_number = view?.findViewById<TextInputLayout>(R.id.til_card_number)
        // The watcher receives both the field and its layout, presumably so it can format input
        // and show errors on the layout.
        cardEt?.addTextChangedListener(BarcodeTextWatcher(til_card_number, cardEt))

        val phoneNumberEt = view?.findViewById<EditText>(R.id.et_mobile_phone)
        val til_phone_number = view?.findViewById<TextInputLayout>(uz.loyalty.korzinka.R.id.til_phone_number)
        phoneNumberEt?.addTextChangedListener(PhoneTextWatcher(til_phone_number, phoneNumberEt))

        // Each binding takes the fragment plus the ids of an edit text and its layout, one call
        // per name field.
        OnlyTextWatcher.bind(this, R.id.et_user_name, R.id.til_user_name)
        OnlyTextWatcher.bind(this, uz.loyalty.korzinka.R.id.et_surname, uz.loyalty.korzinka.R.id.til_sur_name)
        OnlyTextWatcher.bind(this, R.id.et_middle_name, R.id.til_middle_name)

        // The form opens on the card-number section with the phone section hidden, so the phone
        // field is empty until the user switches.
        view?.findViewById<View>(R.id.ll_phone_number)?.visibility = View.GONE
        view?.findViewById<View>(R.id.ll_card_number)?.visibility = View.VISIBLE

        // Each toggle shows one section, hides the other and clears the field it hides. As a
        // result, after any switch only the visible section's field can hold text, and that is
        // what sendOtpRequest's card-number check relies on.
        view?.findViewById<View>(R.id.ll_not_remember_phone)?.setOnClickListener {
            view?.findViewById<View>(R.id.ll_phone_number)?.visibility = View.GONE
            view?.findViewById<View>(R.id.ll_card_number)?.visibility = View.VISIBLE
            view?.findViewById<EditText>(R.id.et_mobile_phone)?.setText("")
        }

        view?.findViewById<View>(R.id.ll_not_remember_card)?.setOnClickListener {
            view?.findViewById<View>(R.id.ll_phone_number)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.ll_card_number)?.visibility = View.GONE
            view?.findViewById<EditText>(R.id.et_card_number)?.setText("")
        }

        view?.findViewById<View>(R.id.tv_continue)?.setOnClickListener { requestRecovery() }

    }

    /**
     * requireContext throws if the fragment is not attached; this is only called from a click
     * handler while the view is shown.
     */
    private fun logFacebookCallEvent() {
        val params = Bundle()
        params.putString("Source", "add existing card")
        AppEventsLogger.newLogger(requireContext()).logEvent("Phone call", params)
    }

    /**
     * Sets an error or clears it on every field before the overall check, so one tap shows all
     * problems at once.
     */
    private fun requestRecovery() {
        val userName = view?.findViewById<EditText>(R.id.et_user_name)?.text?.toString() ?: ""
        val surName = view?.findViewById<EditText>(uz.loyalty.korzinka.R.id.et_surname)?.text?.toString() ?: ""
        val middleName = view?.findViewById<EditText>(R.id.et_middle_name)?.text?.toString() ?: ""
        // The non-null assertion means this must run while the fragment's view exists.
        val birthDate = view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).getInputText()
        var mobilePhone = view?.findViewById<EditText>(R.id.et_mobile_phone)?.text?.toString()
        mobilePhone = PhoneTextWatcher.reformat(mobilePhone) ?: ""

        var cardNumber = view?.findViewById<EditText>(R.id.et_card_number)?.text?.toString()
        // The card number goes through the same reformat as the phone, and a null result becomes
        // an empty string.
        cardNumber = PhoneTextWatcher.reformat(cardNumber) ?: ""

        val card = RecoveryCard(userName, surName, middleName, birthDate, mobilePhone, cardNumber)
        view?.findViewById<TextInputLayout>(R.id.til_user_name)?.error =
            if (TextUtils.isEmpty(card.userName)) getString(R.string.field_is_required) else null
        view?.findViewById<TextInputLayout>(uz.loyalty.korzinka.R.id.til_sur_name)?.error =
            if (TextUtils.isEmpty(card.surName)) getString(R.string.field_is_required) else null
        view?.findViewById<TextInputLayout>(R.id.til_middle_name)?.error =
            if (TextUtils.isEmpty(card.middleName)) getString(R.string.field_is_required) else null
        view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error =
            if (TextUtils.isEmpty(card.dateOfBirth)) getString(R.string.field_is_required) else null
        // The date field ends up showing the wrong-date text plus the mask hint when the entered
        // text is shorter than 10 characters.
        view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error =
            if (view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).getInputText().length < 10) getString(R.string.wrong_date) + " " + getString(R.string.date_mask) else null
        // The phone error is cleared only when the reformatted phone is non-empty and exactly 12
        // characters; any other value, empty included, shows the required-field text.
        view?.findViewById<TextInputLayout>(uz.loyalty.korzinka.R.id.til_phone_number)?.error =
            if (!TextUtils.isEmpty(card.mobilePhone) && (TextUtils.isEmpty(card.mobilePhone) || card.mobilePhone.length == 12)) null else getString(
                R.string.field_is_required
            )
        view?.findViewById<TextInputLayout>(R.id.til_card_number)?.error =
            if (TextUtils.isEmpty(card.cardNumber)) getString(R.string.field_is_required) else null

        // Submission proceeds when the required fields are filled, the date has at least 10
        // characters and the reformatted phone is either empty (card path) or exactly 12
        // characters long.
        if (!card.isRequiredEmpty() && card.dateOfBirth.length >= 10 && (TextUtils.isEmpty(card.mobilePhone) || card.mobilePhone.length == 12)) {
            // If checkSmsPermission returns false, the method stops here and shows no message.
            if (!checkSmsPermission()) return
            sendOtpRequest()
        } else {
            // Any validation failure gives one generic message, and the per-field errors set above
            // point to the cause.
            MoldUtil.showInfo(
                requireActivity(),
                getString(R.string.fields_market_with_required)
            )
        }
    }

    /**
     * Reads the form again rather than taking the card from requestRecovery, so it reflects the
     * fields as they are when it runs.
     */
    private fun sendOtpRequest() {
        val userName = view?.findViewById<EditText>(R.id.et_user_name)?.text?.toString() ?: ""
        val surName = view?.findViewById<EditText>(uz.loyalty.korzinka.R.id.et_surname)?.text?.toString() ?: ""
        val middleName = view?.findViewById<EditText>(R.id.et_middle_name)?.text?.toString() ?: ""
        val birthDate = view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).getInputText()
        var mobilePhone = view?.findViewById<EditText>(R.id.et_mobile_phone)?.text?.toString()
        mobilePhone = PhoneTextWatcher.reformat(mobilePhone) ?: ""

        var cardNumber = view?.findViewById<EditText>(R.id.et_card_number)?.text?.toString()
        cardNumber = PhoneTextWatcher.reformat(cardNumber) ?: ""

        val card = RecoveryCard(userName, surName, middleName, birthDate, mobilePhone, cardNumber)
        // When TelroLioFragment.checkLimitOtp returns false, no request is sent and the user sees
        // the OTP-limit message instead.
        if (TelroLioFragment.checkLimitOtp()) {
            // A non-empty card number picks the barcode path; otherwise the phone path verifies
            // the entered personal data.
            if (!TextUtils.isEmpty(card.cardNumber)) {
                NetworkApi.recoveryGetOtpViaBarcode(
                    this,
                    card,
                    { error: Throwable? ->
                        val message = error?.message ?: getString(R.string.unk_error)
                        // Falls back to the generic unknown-error string when the throwable or its
                        // message is null.
                        MoldUtil.showInfo(requireActivity(), message)
                    },
                    { info ->
                        if (!TextUtils.isEmpty(info.message))
                            // The server's message is shown as a toast only when it is non-empty;
                            // the flow continues either way.
                            Toast.makeText(
                                requireActivity(),
                                info.message,
                                Toast.LENGTH_LONG
                            ).show()
                        // the phone number comes from the server response
                        val cardBundle = RecoveryCard(
                            card.userName,
                            card.surName,
                            card.middleName,
                            card.dateOfBirth,
                            info.data!!.pr_phone,
                            card.cardNumber
                        )
                        // Opens the OTP screen in barcode mode, carrying the entered personal data
                        // and card number together with the phone number from the response.
                        MoldUtil.addContent(
                            requireActivity(),
                            TelroLioFragment.newInstance(
                                TelroLioEnum.RecoveryBarcode,
                                recoveryCardBarcode = cardBundle
                            )
                        )
                    }
                )
            } else {
                // On this path the card passed on holds the entered phone number and an empty card
                // number.
                NetworkApi.recoveryCardUserDataVerification(
                    this,
                    card,
                    { error: Throwable? ->
                        val message = error?.message ?: getString(R.string.unk_error)
                        MoldUtil.showInfo(requireActivity(), message)
                    },
                    {
                        // The OTP screen is opened only from the success callback; a failed
                        // verification shows the error message and leaves the user on this
                        // form.
                        MoldUtil.addContent(
                            requireActivity(),
                            TelroLioFragment.newInstance(
                                TelroLioEnum.RecoveryPhone,
                                recoveryCardPhone = card
                            )
                        )
                    }
                )
            }
        } else {
            MoldUtil.showInfo(
                requireActivity(),
                getString(R.string.create_card_send_otp_limit_small)
            )
        }
    }

    private fun checkSmsPermission(): Boolean {
        return true
    }

}
