/*
 * Drives an SMS-code confirmation screen for several card operations and picks the server request
 * from the operation type passed in the arguments. Opening the screen counts one sent code and
 * starts a two-minute countdown. When the countdown ends, the input is hidden and the screen shows
 * either a resend button or a four-minute lockout timer. The send count and last send time live in
 * Pref.otpSend, which the static checkLimitOtp also reads, so the limit carries across screens.
 * Pressing continue, or typing six or more characters, submits the code; a resend asks the server
 * for a new code and restarts the countdown only if the request succeeds.
 */
package uz.anglesey_food.korzinka.ui.cards.otp

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.NewCard
import uz.anglesey_food.korzinka.datasource.RecoveryCard
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.textWatchers.MyTextWatcher
import uz.anglesey_food.korzinka.ui.cards.CardActionCompleteFragment
import uz.anglesey_food.korzinka.ui.cards.CardToggleStatusRequestType
import uz.anglesey_food.korzinka.ui.cards.addExistCard.RecoveryCardSelectFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.ChangePhoneGetOtpObj
import uz.anglesey_food.korzinka.util.MyDebugUtils

/**
 * Confirms card operations (create, add, recover, block/unblock, change phone number)
 * with an SMS code, limiting how often a new code can be requested.
 */
class TelroLioFragment : MoldFragment() {

    companion object {

        /**
         * Minutes in the window after the stored send time; once the window has passed, the send
         * count resets to one.
         */
        private const val OTP_SMS_LIMIT: Long = 4
        /**
         * Number of sends that may be counted inside that window before resending is locked out.
         */
        private const val OTP_SMS_LIMIT_COUNT: Long = 3
        /**
         * Minutes the user has to type a code before the screen switches to its timeout state.
         */
        private const val OTP_SMS_TIME: Long = 2 // 2 min


        /**
         * Returns true when another code may be requested: either fewer than three sends are
         * counted, or four minutes have passed since the stored time. For example, three sends
         * with a stamp 180000 ms old gives false, while the same count stamped 240000 ms ago gives
         * true.
         */
        fun checkLimitOtp(): Boolean {
            val smsSend = Pref.otpSend
            val diff = System.currentTimeMillis() - smsSend.second
            return (smsSend.first < OTP_SMS_LIMIT_COUNT) || (diff >= OTP_SMS_LIMIT * 60_000)
        }

        /**
         * Packs every input into the arguments so it is restored when the fragment is re-created.
         * Objects are stored as Gson JSON text, so a null one is saved as the JSON null and reads
         * back as null. Each otp type reads only some of these arguments, and the rest may stay
         * null.
         */
        fun newInstance(
            otpType: TelroLioEnum,
            card: CardDb? = null,
            newCard: NewCard? = null,
            recoveryCardPhone: RecoveryCard? = null,
            recoveryCardBarcode: RecoveryCard? = null,
            newPhoneNumber: String? = null,
            changePhoneNumGetOtpObj: ChangePhoneGetOtpObj? = null
        ): TelroLioFragment {
            val fragment = TelroLioFragment()

            fragment.arguments = Bundle()
            fragment.requireArguments().putSerializable(OTP_TYPE, otpType)
            fragment.requireArguments().putString(CARD, Gson().toJson(card))
            fragment.requireArguments().putString(NEW_CARD, Gson().toJson(newCard))
            fragment.requireArguments().putString(RECOVERY_CARD_PHONE, Gson().toJson(recoveryCardPhone))
            fragment.requireArguments().putString(RECOVERY_CARD_BARCODE, Gson().toJson(recoveryCardBarcode))
            fragment.requireArguments().putString(NEW_PHONE_NUM, newPhoneNumber)
            fragment.requireArguments().putSerializable(CHANGE_PHONE_NUM_GET_OTP_OBJ, changePhoneNumGetOtpObj)

            return fragment
        }


        private const val OTP_TYPE = "arg:otp_type"
        private const val NEW_CARD = "arg:new_card"
        private const val RECOVERY_CARD_PHONE = "arg:recovery_card_phone"
        private const val RECOVERY_CARD_BARCODE = "arg:recovery_card_barcode"
        private const val CARD = "arg:card"
        private const val NEW_PHONE_NUM = "arg:new_phone_num"
        private const val CHANGE_PHONE_NUM_GET_OTP_OBJ = "arg:change_phone_num_get_otp_obj"

    }

    /**
     * Parsed on first access from the arguments set by newInstance. This property and the two
     * recovery properties below yield null when no object was given.
     */
    internal val newCard: NewCard? by lazy {
        Gson().fromJson(requireArguments().getString(NEW_CARD), NewCard::class.java)
    }

    private val recoveryCardPhone: RecoveryCard? by lazy {
        Gson().fromJson(requireArguments().getString(RECOVERY_CARD_PHONE), RecoveryCard::class.java)
    }

    private val recoveryCardBarcode: RecoveryCard? by lazy {
        Gson().fromJson(requireArguments().getString(RECOVERY_CARD_BARCODE), RecoveryCard::class.java)
    }

    private val otpType: TelroLioEnum by lazy {
        requireArguments().getSerializable(OTP_TYPE) as TelroLioEnum
    }

    /**
     * Parsed in onActivityCreated instead of lazily. The Block, Unblock and AddExitingCard paths
     * dereference it with !!, so those types need a card argument.
     */
    private var card: CardDb? = null

    private val newPhoneNum: String? by lazy { requireArguments().getString(NEW_PHONE_NUM) }

    /**
     * Cast without a null check, so it may only be read for the two change-phone types, which are
     * the ones that use this object.
     */
    private val changePhoneGetOtpObj: ChangePhoneGetOtpObj by lazy {
        requireArguments().getSerializable(CHANGE_PHONE_NUM_GET_OTP_OBJ) as ChangePhoneGetOtpObj
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_otp, container, false)
    }

    /**
     * The order matters here. The card has to be parsed before any handler reads it, and
     * reloadSmsCode runs after initUI so the counter and views reflect a code that was just sent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        card = Gson().fromJson(requireArguments().getString(CARD), CardDb::class.java)

        initUI()
        reloadSmsCode()
    }

    private fun initUI() {
        view?.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)?.text = when (otpType) {
            TelroLioEnum.CreateNew -> getString(R.string.create_new_card)

            TelroLioEnum.AddExitingCard, TelroLioEnum.RecoveryPhone, TelroLioEnum.RecoveryBarcode
            -> getString(R.string.adding_card)

            TelroLioEnum.Block -> getString(R.string.block_card_otp_title)

            TelroLioEnum.ChangePhoneNumWithCard, TelroLioEnum.ChangePhoneNumWithoutCard
            -> getString(R.string.phone_number_changing)

            else -> getString(R.string.create_new_card)
        }


        view?.findViewById<View>(R.id.tv_continue)?.setOnClickListener { checkOtp() }
        view?.findViewById<View>(R.id.tv_resend)?.setOnClickListener { resetOtp() }
        view?.findViewById<View>(R.id.tv_resend_after_timeout)?.setOnClickListener { resetOtp() }

        // Submits automatically once six or more characters are in the field, unless smsSetting is
        // true.
        view?.findViewById<EditText>(R.id.et_sms_code)?.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (!smsSetting && (s?.length ?: 0) >= 6) {
                    checkOtp()
                }
            }
        })
    }

    private var ticker: CountDownTimer? = null

    /**
     * Hides the input and shows one of two states based on the stored send count. Under three
     * sends, a resend-after-timeout button appears at once. At three or more, a lockout countdown
     * runs until four minutes after the stored time.
     */
    internal fun smsCodeTimeout() {
        MoldUtil.hideSoftKeyboard(requireActivity())

        view?.findViewById<TextView>(R.id.tv_timer)?.text = "00:00"
        view?.findViewById<View>(R.id.tv_sms_send)?.visibility = View.GONE
        view?.findViewById<View>(R.id.et_sms_code)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tv_continue)?.visibility = View.GONE

        val smsSend = Pref.otpSend
        if (smsSend.first < OTP_SMS_LIMIT_COUNT) {
            view?.findViewById<View>(R.id.tv_limit)?.visibility = View.GONE
            view?.findViewById<View>(R.id.tv_resend_limit)?.visibility = View.GONE
            view?.findViewById<View>(R.id.tv_timeout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.tv_resend_after_timeout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.tv_timeout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.tv_resend)?.visibility = View.GONE
            view?.findViewById<View>(R.id.tv_limit)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.tv_resend_limit)?.visibility = View.VISIBLE

            // check limit time
            val diff = System.currentTimeMillis() - smsSend.second
            // Example: a stamp 60000 ms old leaves 240000 - 60000 = 180000 ms, so the timer counts
            // down from 03:00.
            val millisInFuture = (OTP_SMS_LIMIT * 60_000) - diff

            // The window has already passed, so the count resets to one and the method runs again.
            // With a count of one it takes the first branch, so the recursion ends there.
            if (millisInFuture < 0) {
                Pref.otpSend = Pair(1, System.currentTimeMillis())
                smsCodeTimeout()
                return
            }

            // Cancelling the old timer first keeps a single timer writing to tv_timer.
            ticker?.cancel()
            ticker = object : CountDownTimer(millisInFuture, 1000) {
                override fun onFinish() {
                    // Timer callbacks can arrive after the fragment is gone, so they do nothing in
                    // that case.
                    if (!isAdded) return

                    // The lockout is over, so the count restarts at one before the view switches
                    // to the resend state.
                    Pref.otpSend = Pair(1, System.currentTimeMillis())
                    smsCodeTimeout()
                }

                override fun onTick(millisUntilFinished1: Long) {
                    if (!isAdded) return

                    // Both parts get a leading zero, and seconds keep only their last two digits.
                    // For example, 125000 ms is 125 s, which gives "02" and "05", so the text is
                    // "02:05"; 59 s gives "059", trimmed to "59". Minutes are not trimmed, and
                    // they stay two digits for timers of at most four minutes.
                    val minutes = "0${(millisUntilFinished1 / 1000) / 60}"
                    val seconds = "0${(millisUntilFinished1 / 1000) % 60}"

                    val diff = "$minutes:${seconds.substring(seconds.length - 2)}"

                    view?.findViewById<TextView>(R.id.tv_timer)?.text = diff
                }
            }.also { it.start() }
        }
    }

    /**
     * Records one more sent code and restarts the two-minute entry countdown, or jumps straight to
     * the timeout state if the limit is used up. Example: count 2 stamped one minute ago becomes
     * Pair(3, now); count 3 stamped one minute ago goes to smsCodeTimeout, which shows the
     * lockout; any count stamped four or more minutes ago becomes Pair(1, now).
     */
    private fun reloadSmsCode() {
        val smsSend = Pref.otpSend
        val diff = System.currentTimeMillis() - smsSend.second
        if (diff >= OTP_SMS_LIMIT * 60_000) {
            Pref.otpSend = Pair(1, System.currentTimeMillis())
        } else {
            if (smsSend.first >= OTP_SMS_LIMIT_COUNT) {
                smsCodeTimeout()
                return
            }
            Pref.otpSend = Pair(smsSend.first + 1, System.currentTimeMillis())
        }

        // Restores the input state that smsCodeTimeout hides.
        view?.findViewById<View>(R.id.tv_sms_send)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.et_sms_code)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.tv_continue)?.visibility = View.VISIBLE

        view?.findViewById<View>(R.id.tv_timeout)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tv_resend_after_timeout)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tv_limit)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tv_resend_limit)?.visibility = View.GONE

        // Any earlier entry or lockout timer is stopped before the new one starts.
        ticker?.cancel()

        ticker = object : CountDownTimer(OTP_SMS_TIME * 60_000, 1000) {
            override fun onFinish() {
                if (!isAdded) return

                // Only the time is refreshed here. The four-minute lockout window is therefore
                // measured from when this code expired, not from when it was sent.
                Pref.otpSend = Pair(Pref.otpSend.first, System.currentTimeMillis())
                smsCodeTimeout()
            }

            override fun onTick(millisUntilFinished1: Long) {
                if (!isAdded) return

                val minutes = "0${(millisUntilFinished1 / 1000) / 60}"
                val seconds = "0${(millisUntilFinished1 / 1000) % 60}"

                val diff = "$minutes:${seconds.substring(seconds.length - 2)}"

                view?.findViewById<TextView>(R.id.tv_timer)?.text = diff
            }
        }.also { it.start() }
    }

    /**
     * Reads the typed code and sends it to the confirm request for the screen's type. Nothing is
     * sent if the view is gone or the field is empty. Each request reports failure through
     * showInfo, using the server message or a generic error string.
     */
    private fun checkOtp() {
        val otpCode = view?.findViewById<EditText>(R.id.et_sms_code)?.text?.toString() ?: return
        if (TextUtils.isEmpty(otpCode)) return

        when (otpType) {
            TelroLioEnum.CreateNew -> handleCreateNewCard(otpCode)

            TelroLioEnum.AddExitingCard
            -> handleRequestTelroLioConfirm(otpCode, card!!)

            TelroLioEnum.RecoveryPhone -> handleRecoveryCard(otpCode)

            TelroLioEnum.RecoveryBarcode -> {
                // Builds a card from the barcode recovery data, with the current time as its
                // creation time. If that data is absent, nothing is sent.
                recoveryCardBarcode
                    ?.run {
                        CardDb(cardNumber)
                            .apply {
                                phoneNum = mobilePhone
                                createOn = System.currentTimeMillis()
                            }
                    }
                    ?.also { handleRequestTelroLioConfirm(otpCode, it) }
                    ?: return
            }

            TelroLioEnum.Block -> handleBlockUnblock(otpCode, CardToggleStatusRequestType.Block)

            TelroLioEnum.Unblock -> handleBlockUnblock(otpCode, CardToggleStatusRequestType.Unblock)

            TelroLioEnum.ChangePhoneNumWithCard, TelroLioEnum.ChangePhoneNumWithoutCard -> {
                handleAddChangePhoneOrder(otpCode, changePhoneGetOtpObj)
            }

        }
    }

    private fun handleCreateNewCard(otpCode: String) {
        NetworkApi.createRequestNewCard(this, newCard!!, otpCode,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            CreateNewCardHandler(this)
        )
    }

    /**
     * Does nothing if no phone recovery data was passed. On success it adds a selection screen
     * built from the server result.
     */
    private fun handleRecoveryCard(otpCode: String) {
        recoveryCardPhone?.also { item ->
            NetworkApi.recoveryCardViaPhone(this, item, otpCode,
                { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
                { MoldUtil.addContent(requireActivity(), RecoveryCardSelectFragment.newInstance(it)) }
            )
        }
    }

    /**
     * On success, opens the completion screen with the server message, choosing the block or
     * unblock variant from type. A missing message becomes an empty string.
     */
    private fun handleBlockUnblock(otpCode: String, type: CardToggleStatusRequestType) {
        NetworkApi.requestAddToggleCardStatusOrder(this, card!!, otpCode, type,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            {
                MyDebugUtils.myPrintLn("TelroLioFragment", "checkOtp", "requestAddBlockCardOrder", "done")
                val msg = it.message ?: ""
                MoldUtil.addContent(
                    requireActivity(), if (type == CardToggleStatusRequestType.Block) {
                        CardActionCompleteFragment.newInstance(msg, CardActionCompleteFragment.OrderCompleteType.blockCard)
                    } else {
                        CardActionCompleteFragment.newInstance(msg, CardActionCompleteFragment.OrderCompleteType.unblockCard)
                    }
                )
            }
        )
    }

    private fun handleRequestTelroLioConfirm(otpCode: String, card: CardDb) {
        NetworkApi.requestTelroLioConfirm(this, card, otpCode,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            TelroLioConfirmHandler(this, card)
        )
    }

    /**
     * Serves both change-phone types. On success, the completion screen replaces the current
     * content instead of being added on top of it.
     */
    private fun handleAddChangePhoneOrder(otpCode: String, myObj: ChangePhoneGetOtpObj) {
        NetworkApi.requestAddChangePhoneOrder(this,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            {
                val msg = it.message ?: ""
                MoldUtil.replaceContent(requireActivity(), CardActionCompleteFragment.newInstance(msg, CardActionCompleteFragment.OrderCompleteType.changePhoneNumWithCard))
            }, otpCode, myObj
        )
    }


    /**
     * Asks the server for a fresh code through the endpoint that matches the type. reloadSmsCode
     * runs only in the success callbacks, so a failed request neither uses up a send nor restarts
     * the countdown.
     */
    private fun resetOtp() {
        view?.findViewById<View>(R.id.tv_resend)?.visibility = View.VISIBLE

        when (otpType) {
            TelroLioEnum.CreateNew -> resetOtpCreateNew()

            TelroLioEnum.AddExitingCard -> resetOtpAddExistingCard()

            TelroLioEnum.RecoveryPhone -> resetOtpRecoveryPhone()

            TelroLioEnum.RecoveryBarcode -> resetOtpRecoveryBarcode()

            TelroLioEnum.Block -> resetOtpCreateBlockOrUnblock(CardToggleStatusRequestType.Block)

            TelroLioEnum.Unblock -> resetOtpCreateBlockOrUnblock(CardToggleStatusRequestType.Unblock)

            TelroLioEnum.ChangePhoneNumWithCard -> {
                val cardCode = changePhoneGetOtpObj.cardCode
                val newPhone = changePhoneGetOtpObj.newPhone
                resetOtpChangePhoneNumWithCard(cardCode, newPhone)
            }
            TelroLioEnum.ChangePhoneNumWithoutCard -> {
                resetOtpChangePhoneNumWithoutCard(changePhoneGetOtpObj)
            }
        }
    }

    /**
     * Returns without a request when no new-card data was passed. A non-empty server message is
     * shown as a toast before the countdown restarts.
     */
    private fun resetOtpCreateNew() {
        val temp = newCard ?: return
        NetworkApi.generateOtpCodeCreateOrRecoveryCard(this, temp.dateOfBirth, temp.mobilePhone,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            {
                if (!TextUtils.isEmpty(it.message))
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                reloadSmsCode()
            }
        )
    }

    /**
     * Repeats the add-card request with the card's stored phone and card code; on success it only
     * restarts the countdown.
     */
    private fun resetOtpAddExistingCard() {
        val card1 = card ?: return
        NetworkApi.requestAddCard(this, card1.phoneNum, card1.cardCode,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            { reloadSmsCode() }
        )
    }

    private fun resetOtpRecoveryPhone() {
        val temp = recoveryCardPhone ?: return
        NetworkApi.generateOtpCodeCreateOrRecoveryCard(this, temp.dateOfBirth, temp.mobilePhone,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            {
                if (!TextUtils.isEmpty(it.message))
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                reloadSmsCode()
            }
        )
    }

    private fun resetOtpRecoveryBarcode() {
        // Returns without a request when no barcode recovery data was passed.
        val recovery = recoveryCardBarcode ?: return
        NetworkApi.recoveryGetOtpViaBarcode(this, recovery,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            {
                if (!TextUtils.isEmpty(it.message))
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                reloadSmsCode()
            }
        )
    }

    private fun resetOtpCreateBlockOrUnblock(type: CardToggleStatusRequestType) {
        NetworkApi.toggleCardStatusGetOtp(this, card!!, type,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            { reloadSmsCode() }
        )
    }

    /**
     * A missing card code or phone is sent as an empty string.
     */
    private fun resetOtpChangePhoneNumWithCard(cardCode: String?, newPhone: String?) {
        NetworkApi.requestChangePhoneWithCardGetOtp(this,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            {
                if (!TextUtils.isEmpty(it.message))
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()

                reloadSmsCode()
            }, cardCode ?: "", newPhone ?: ""
        )
    }

    private fun resetOtpChangePhoneNumWithoutCard(myObj: ChangePhoneGetOtpObj) {
        NetworkApi.changePhoneWithoutCardGetOtp(this, myObj,
            { e -> MoldUtil.showInfo(requireActivity(), e?.message ?: getString(R.string.unk_error)) },
            {
                if (!TextUtils.isEmpty(it.message))
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                reloadSmsCode()
            }
        )
    }

    /**
     * Fills the field only with text of six or more characters. Setting the text fires the watcher
     * from initUI, which then submits the code unless smsSetting is true.
     */
    fun setTextToOTPInputField(text: String) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length >= 6) {
                view?.findViewById<TextView>(R.id.et_sms_code)?.text = text
            }
        }
    }

    var receiverRegistered: Boolean = false
    /**
     * When true, the text watcher stops submitting the code once it reaches six characters.
     */
    var smsSetting: Boolean = false

    /**
     * Stops the running countdown so it no longer fires for this screen after the fragment
     * detaches.
     */
    override fun onDetach() {
        super.onDetach()
        ticker?.cancel()
    }


    private var ioJob: CompletableJob = Job()
    internal val ioScope = CoroutineScope(Dispatchers.IO + ioJob)
    private var uiJob: CompletableJob = Job()
    internal val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    /**
     * Cancelling uiJob cancels every coroutine launched in uiScope.
     */
    override fun onDestroy() {
        super.onDestroy()

        uiJob.cancel()
    }

}
