/*
 * The fragment links an existing loyalty card to the user by collecting a barcode and a
 * 12-character phone number. It checks the local Room database for a card with the same code and
 * sends an add-card request; on success it opens the OTP screen with a prepared CardDb. initUI
 * runs from onActivityCreated, wiring click listeners and text watchers and choosing the header
 * text in a coroutine. onStart copies a pending String result from MainActivity into the barcode
 * field, and onClick routes taps by view id to other screens or to requestCardAdd. Every coroutine
 * runs on uiScope, whose job is cancelled in onDestroy.
 */
package uz.anglesey_food.korzinka.ui.cards.addExistCard

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.textWatchers.BarcodeTextWatcher
import uz.anglesey_food.korzinka.textWatchers.PhoneTextWatcher
import uz.anglesey_food.korzinka.ui.about.AboutFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.EnterUserDetailsChangeNumFragment
import uz.anglesey_food.korzinka.ui.cards.createNewCard.CreateCardFragment
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioEnum
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioFragment
import uz.anglesey_food.korzinka.util.Util

import pritavan.uz.util.PermissionUtil

class CardAddFragment : MoldFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and dereferenced with !! everywhere below, so these methods must only
     * run after the view has been inflated.
     */
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_card_add, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
    }

    override fun onStart() {
        super.onStart()
        if (activity is MainActivity) {
            // a scanned barcode handed back by the previous screen
            val any = (activity as MainActivity).popResult
            // A non-String result is left in popResult untouched. Clearing a String before filling
            // the field keeps the same barcode from being written again on a later onStart.
            if (any != null && any is String) {
                (activity as MainActivity).popResult = null
                rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
                    .findViewById<AppCompatEditText>(R.id.barcodeCardET).setText(any.toString())
            }
        }
    }


    /**
     * Parent job of every coroutine launched on uiScope, so cancelling it in onDestroy stops
     * pending database reads and their view updates.
     */
    private val uiJob = Job()
    /**
     * The Main dispatcher means code after each withContext(Dispatchers.IO) block resumes on the
     * main thread, where views may be touched.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    private fun initUI() {

        uiScope.launch {

            var cardDao: List<CardDb>? = null
            // The query runs off the main thread, and withContext suspends until it returns, so
            // cardDao is already assigned when the next lines read it.
            withContext(Dispatchers.IO) {
                cardDao = MyRoomDb.getInstance(requireActivity()).cardDao().getAllCards()
            }

            val tv = rootView!!.findViewById<View>(R.id.ll_dashboard_add_card_header)
                .findViewById<TextView>(R.id.tv_dashboard_info)

            // A null or empty list shows the welcome text. Any stored card switches the header to
            // the add-loyalty-card prompt.
            tv.text =
                if (cardDao?.isNotEmpty() == true) getString(R.string.add_your_loyalty_card) else getString(R.string.dashboard_welcome)

        }

        rootView!!.findViewById<ImageView>(R.id.iv_info).setOnClickListener(this)

        rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<ImageView>(R.id.iv_barcode)
            .setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<TextView>(R.id.tv_btn_add_card)
            .setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<TextView>(R.id.tv_additional_field)
            .setOnClickListener(this)
        // The create-card link is hidden, although a click listener is still attached to it just
        // below.
        rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<TextView>(R.id.tv_create_card).visibility = View.GONE

        rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<TextView>(R.id.tv_create_card)
            .setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<RelativeLayout>(R.id.changeCardPhoneNum)
            .setOnClickListener(this)

        val layoutCard = rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
        val etBarcode: AppCompatEditText = layoutCard!!.findViewById(R.id.barcodeCardET)
        val tilBarcode: TextInputLayout = layoutCard.findViewById(R.id.til_barcode_card)
        // Each watcher is given both the edit field and its TextInputLayout.
        etBarcode.addTextChangedListener(BarcodeTextWatcher(tilBarcode, etBarcode))

        val layoutCardPhone = rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
        val etPhoneNumber: AppCompatEditText = layoutCardPhone!!.findViewById(R.id.phoneNumET)
        val tilPhoneNumber: TextInputLayout = layoutCardPhone.findViewById(R.id.til_phone_number)
        etPhoneNumber.addTextChangedListener(PhoneTextWatcher(tilPhoneNumber, etPhoneNumber))

        Util.setTextViewHTML(rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
            .findViewById(R.id.tv_continue_term), getString(R.string.loyalty_with_offer))
    }

    private fun requestCardAdd() {
        var number: String? = rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
            .findViewById<AppCompatEditText>(R.id.barcodeCardET).text?.toString()
        // Spaces are stripped, so "1234 5678" becomes "12345678". This form is used both for the
        // duplicate lookup and for the request.
        val replace = number?.replace(" ", "")
        val number1 = rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
            .findViewById<AppCompatEditText>(R.id.phoneNumET).text?.toString()

        // The variable is reused to hold the reformatted phone number, and only a result of
        // exactly 12 characters passes validation.
        number = PhoneTextWatcher.reformat(number1)

        // Both errors are set before the decision below, so an empty barcode and a bad phone are
        // reported together. An empty string marks a field as valid.
        view?.findViewById<TextInputLayout>(R.id.til_phone_number)?.error =
            if (!TextUtils.isEmpty(number) && number.length == 12)
                ""
            else
                getString(R.string.field_is_required)

        view?.findViewById<TextInputLayout>(R.id.til_barcode_card)?.error =
            if (TextUtils.isEmpty(replace))
                getString(R.string.field_is_required)
            else
                ""

        // Work continues only with a non-empty barcode and a 12-character phone. An 11-character
        // phone leaves its error showing and nothing is sent.
        if (!(TextUtils.isEmpty(replace) || TextUtils.isEmpty(number) || number.length != 12)) {

            uiScope.launch {

                var cardDb: CardDb? = null

                withContext(Dispatchers.IO) {
                    // The non-null assertion holds because the enclosing check already rejected an
                    // empty or null barcode.
                    cardDb = MyRoomDb.getInstance(requireActivity()).cardDao().getCardByCardCode(replace!!)
                }

                // A stored card with the same code stops the flow with a message. Otherwise the
                // OTP request is sent, since checkSmsPermission always returns true.
                if (cardDb != null) {
                    MoldUtil.showInfo(requireActivity(), getString(R.string.card_is_already_available))
                } else if (checkSmsPermission()) {
                    sendOtpRequest()
                }

            }

        }
    }

    /**
     * Re-reads both fields instead of taking arguments because it is also called from
     * onRequestPermissionsResult. It assumes the fields still hold the values validated in
     * requestCardAdd.
     */
    fun sendOtpRequest() {
        var number: String? = rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
            .findViewById<AppCompatEditText>(R.id.barcodeCardET).text?.toString()
        val replace = number?.replace(" ", "")
        val number1 = rootView!!.findViewById<View>(R.id.ll_dashboard_add_card)
            .findViewById<AppCompatEditText>(R.id.phoneNumET).text?.toString()
        number = PhoneTextWatcher.reformat(number1)

        // When this returns false, no request is made and only the OTP-limit message is shown.
        if (TelroLioFragment.checkLimitOtp()) {
            NetworkApi.requestAddCard(
                this, number!!, replace!!,
                {
                    // Error callback: uses the server message when present, otherwise the generic
                    // unknown-error string.
                    val message = it?.message ?: getString(R.string.unk_error)
                    MoldUtil.showInfo(requireActivity(), message)
                }, {
                    // Success callback: a toast appears only for a non-empty message.
                    if (!TextUtils.isEmpty(it.message)) Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()

                    // The CardDb is built with the stripped barcode, the reformatted phone and the
                    // current time in milliseconds. It is handed to the OTP screen rather than
                    // saved here.
                    val cardDb = CardDb(replace)
                    cardDb.phoneNum = number
                    cardDb.createOn = System.currentTimeMillis()

                    activity.apply {
                        // open the OTP screen only while the activity is in the foreground
                        if (activity != null && requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                            MoldUtil.addContent(requireActivity(),
                                TelroLioFragment.newInstance(TelroLioEnum.AddExitingCard, cardDb))
                    }
                })
        } else
            MoldUtil.showInfo(requireActivity(),
                getString(R.string.create_card_send_otp_limit_small))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Once camera permission is granted, the scanner button's click is replayed to open
            // the scanner. A denial does nothing.
            CAMERA_REQUEST -> {
                if (PermissionUtil.checkSelfPermission(this as Fragment, Manifest.permission.CAMERA))
                    view?.findViewById<View>(R.id.iv_barcode)?.callOnClick()
            }
            // Sends the OTP request without inspecting grantResults.
            SMS_REQUEST -> {
                sendOtpRequest()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onClick(v: View) {

        // Each branch compares v.id against an id looked up from the layout. The first match wins,
        // and ids that match no branch are ignored.
        when (v.id) {
            rootView!!.findViewById<ImageView>(R.id.iv_info).id -> {
                MoldUtil.addContent(requireActivity(), AboutFragment.newInstance())
            }
            rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<ImageView>(R.id.iv_barcode).id -> {
                if (PermissionUtil.checkSelfPermission(this as Fragment, Manifest.permission.CAMERA))
                    MoldUtil.addContent(requireActivity(), BarcodeFragment.newInstance())
                else
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
            }
            rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<TextView>(R.id.tv_create_card).id -> {
                MoldUtil.addContent(requireActivity(), CreateCardFragment.newInstance())
            }
            rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<TextView>(R.id.tv_btn_add_card).id -> {
                // Because checkSmsPermission always returns true, a tap always runs validation.
                if (checkSmsPermission()) {
                    requestCardAdd()
                }
            }
            rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<TextView>(R.id.tv_additional_field).id -> {
                MoldUtil.addContent(requireActivity(), RecoveryCardFragment.newInstance())
            }
            rootView!!.findViewById<View>(R.id.ll_dashboard_add_card).findViewById<RelativeLayout>(R.id.changeCardPhoneNum).id -> {
                MoldUtil.addContent(requireActivity(), EnterUserDetailsChangeNumFragment.newInstance())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiJob.cancel()
    }

    // SMS permission is not requested; always allowed
    fun checkSmsPermission(): Boolean {
        return true
    }

    companion object {

        /**
         * These request codes tell onRequestPermissionsResult which permission prompt a result
         * belongs to. Any other code goes to the superclass.
         */
        const val CAMERA_REQUEST = 1
        const val SMS_REQUEST = 3

        fun newInstance(): CardAddFragment {
            // Side effect: every call marks the setting as complete in Pref before the fragment is
            // created.
            Pref.setCompleteSetting(true)
            return CardAddFragment()
        }
    }

}
