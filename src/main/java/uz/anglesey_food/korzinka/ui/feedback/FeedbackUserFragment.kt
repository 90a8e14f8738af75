/*
 * Collects a customer's name, surname, optional email and phone number, validates them, and posts
 * them with the message data passed in through the fragment arguments. newInstance stores the
 * argument object as JSON under "arg", and the arg property parses it back on first access.
 * onActivityCreated wires the send button, a dial action for the support number, and the input
 * watchers. sendFeed reads the fields, sets or clears an error on each input layout, stops with an
 * info message when a rule fails, and on success opens the success screen.
 */
package uz.anglesey_food.korzinka.ui.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.FeedInfo
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.textWatchers.EmailTextWatcher
import uz.anglesey_food.korzinka.textWatchers.OnlyTextWatcher
import uz.anglesey_food.korzinka.textWatchers.PhoneTextWatcher
import uz.anglesey_food.korzinka.util.Util

class FeedbackUserFragment : MoldFragment() {

    /**
     * Parsed lazily, and only sendFeed reads it, after validation passes; requireArguments throws
     * if the fragment was not built through newInstance.
     */
    val arg: ArgFeedUser by lazy { Gson().fromJson(requireArguments().getString("arg"), ArgFeedUser::class.java) }

    companion object {

        fun newInstance(arg: ArgFeedUser) = FeedbackUserFragment().apply {
            // An existing bundle is kept, so only the "arg" key is added or overwritten.
            if (arguments == null) arguments = Bundle()
            requireArguments().apply {
                putString("arg", Gson().toJson(arg))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.feedback_user, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each lookup uses ?., so a view missing from the layout just leaves that listener unset
        // instead of throwing.
        view?.findViewById<View>(R.id.sendFeedback)?.setOnClickListener { sendFeed() }

        view?.findViewById<View>(uz.loyalty.korzinka.R.id.tv_support_phone)?.setOnClickListener {
            YandexMetrica.reportEvent("Phone call", "from feedback user details")
            logFacebookCallEvent()
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone) )))
        }

        val tilPhoneNumber = view?.findViewById<TextInputLayout>(uz.loyalty.korzinka.R.id.til_phone_number)
        val etPhoneNumber = view?.findViewById<EditText>(R.id.et_mobile_phone)
        etPhoneNumber?.addTextChangedListener(PhoneTextWatcher(tilPhoneNumber, etPhoneNumber))

        OnlyTextWatcher.bind(this, R.id.et_user_name, R.id.til_user_name)
        OnlyTextWatcher.bind(this, uz.loyalty.korzinka.R.id.et_surname, uz.loyalty.korzinka.R.id.til_sur_name)
        EmailTextWatcher.bind(this, R.id.et_email_address, R.id.til_email)
    }

    private fun logFacebookCallEvent() {
        val eventParams = Bundle()
        eventParams.putString("Source", "feedback user details")
        AppEventsLogger.newLogger(requireContext()).logEvent("Phone call", eventParams)
    }

    private fun sendFeed() {

        val userName = view?.findViewById<EditText>(R.id.et_user_name)?.text.toString()
        val userLastName = view?.findViewById<EditText>(uz.loyalty.korzinka.R.id.et_surname)?.text.toString()
        val userEmail = view?.findViewById<EditText>(R.id.et_email_address)?.text.toString()
        // The phone text is normalized by PhoneTextWatcher.reformat before checking, and the rules
        // below expect exactly 12 characters from it.
        val phoneNumber = PhoneTextWatcher.reformat(view?.findViewById<EditText>(R.id.et_mobile_phone)?.text.toString())

        // Every field's error is assigned before any early return, so all problems show at once
        // and a fixed field's error is cleared with an empty string.
        view?.findViewById<TextInputLayout>(R.id.til_user_name)?.error = if (TextUtils.isEmpty(userName)) {
            getString(R.string.field_is_required)
        } else {
            ""
        }
        view?.findViewById<TextInputLayout>(uz.loyalty.korzinka.R.id.til_sur_name)?.error = if (TextUtils.isEmpty(userLastName)) {
            getString(R.string.field_is_required)
        } else {
            ""
        }
        // Email is optional: an empty value passes, and only a non-empty value failing
        // Util.validateEmail is flagged.
        view?.findViewById<TextInputLayout>(R.id.til_email)?.error = if (!TextUtils.isEmpty(userEmail) && !Util.validateEmail(userEmail)) {
            getString(R.string.invalid_email_format)
        } else {
            ""
        }
        // A reformatted number of 11 or 13 characters is treated the same as an empty one and gets
        // the required-field error.
        view?.findViewById<TextInputLayout>(uz.loyalty.korzinka.R.id.til_phone_number)?.error = if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length != 12) {
            getString(R.string.field_is_required)
        } else {
            ""
        }

        // Required fields are checked before the email, so a missing name together with a bad
        // email shows the required-fields message, not the email one.
        if (TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(userLastName)
                || TextUtils.isEmpty(phoneNumber)
                || phoneNumber.length != 12) {
            MoldUtil.showInfo(requireActivity(), getString(R.string.fields_market_with_required))
            return
        }
        if (!TextUtils.isEmpty(userEmail) && !Util.validateEmail(userEmail)) {
            MoldUtil.showInfo(requireActivity(), getString(R.string.invalid_email_format))
            return
        }

        // An empty email is sent as an empty string, and the remaining values come from the parsed
        // argument object.
        val feedInfo = FeedInfo(phoneNumber, userName, userLastName, userEmail, arg.message, arg.feedTypeId, arg.project, arg.marketId)
        // The first lambda reports a failure, falling back to the generic unknown-error text when
        // the error or its message is null. The second runs on success: it logs analytics and then
        // shows the success screen.
        NetworkApi.requestSendFeed(
            this,
            feedInfo,
            { MoldUtil.showInfo(requireActivity(), it?.message ?: getString(R.string.unk_error)) },
            {
                YandexMetrica.reportEvent("Feedback", "sent")
                AppEventsLogger.newLogger(requireContext()).logEvent("Feedback sent")
                MoldUtil.addContent(requireActivity(), FeedbackSuccessFragment.newInstance())
            }
        )
    }
}
