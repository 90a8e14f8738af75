/*
 * Collects a new phone number for a card and asks the server to send a one-time code for the
 * change, in one of two modes chosen by the caller. newInstance stores the mode, card code and old
 * phone in the arguments. In withCard mode, onActivityCreated first loads the card from the local
 * database. The continue button checks the typed number, sends the matching OTP request through
 * NetworkApi and, on success, opens TelroLioFragment with the same request data. uiJob ties the
 * database coroutine to the fragment's lifetime.
 */
package uz.anglesey_food.korzinka.ui.cards.changePhoneNum

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.textWatchers.PhoneTextWatcher
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioEnum
import uz.anglesey_food.korzinka.ui.cards.otp.TelroLioFragment

/**
 * Implementing View.OnClickListener lets the single onClick method serve both the continue button
 * and the support phone text.
 */
class EnterNewPhoneNumFragment : MoldFragment(), View.OnClickListener {

    private lateinit var rootView: View

    /**
     * Parent job of every coroutine started in uiScope; onDestroy cancels it, so a database lookup
     * still running is stopped with the fragment.
     */
    private var uiJob: CompletableJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)

    /**
     * Set only by the database lookup in withCard mode and otherwise left null;
     * requestChangePhoneNumWithCard reads the card code from here, not from the cardCode argument.
     */
    var card: CardDb? = null

    // Arguments are read lazily on first access
    internal val cardCode by lazy { arguments?.getString(CARD_CODE)!! }
    /**
     * The `!!` throws on first access if the argument is absent; newInstance always sets it.
     */
    private val oldPhone by lazy { arguments?.getString(OLD_PHONE)!! }

    private val fragmentType by lazy {
        // Throws on first access if the argument is missing, because the cast is to a non-null
        // type.
        arguments?.getSerializable(FRAGMENT_TYPE) as EnterPhoneNumFragmentType
    }

    enum class EnterPhoneNumFragmentType : java.io.Serializable{
        withCard, withoutCard
    }

    companion object {
        const val CARD_CODE = "arg:card_code"
        const val OLD_PHONE = "arg:old_phone"
        const val FRAGMENT_TYPE = "arg:fragment_type"

        /**
         * Values go into the arguments Bundle rather than constructor fields, so the system can
         * restore them when it recreates the fragment.
         */
        fun newInstance(
            fragmentType: EnterPhoneNumFragmentType,
            cardCode: String,
            oldPhone: String,
        ): EnterNewPhoneNumFragment {
            val fragment = EnterNewPhoneNumFragment()
            fragment.arguments = Bundle()
            fragment.requireArguments().putSerializable(FRAGMENT_TYPE, fragmentType)
            fragment.requireArguments().putString(CARD_CODE, cardCode)
            fragment.requireArguments().putString(OLD_PHONE, oldPhone)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_enter_new_phone_num, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a phone change with the card needs it stored here; without it the card is on another phone.
        if (!TextUtils.isEmpty(cardCode) && fragmentType == EnterPhoneNumFragmentType.withCard) {
            // Load the card from the local database; leave the screen if it is missing
            uiScope.launch {
                // The Room query runs on the IO dispatcher, then control returns to Main for the
                // null check and back navigation.
                withContext(context = Dispatchers.IO) {
                    val cardDao = MyRoomDb.getInstance(requireActivity()).cardDao()
                    card = cardDao.getCardByCardCode(cardCode)
                }
                if (card == null) {
                    requireActivity().onBackPressed()
                }
            }
        }
        // Runs at once without waiting for the card lookup, so continue can be pressed before card
        // is set.
        initUI()
    }

    override fun onDestroy() {
        uiJob.cancel()
        super.onDestroy()
    }

    private fun initUI() {
        // Attaches the phone formatting watcher to the input field and its layout, found by id.
        PhoneTextWatcher.bind(this, uz.loyalty.korzinka.R.id.phoneNumET, uz.loyalty.korzinka.R.id.phoneNumTIL)
        rootView.findViewById<TextView>(R.id.continueBtn).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_support_phone).setOnClickListener(this)
    }

    /**
     * The field text is reformatted and only a result of exactly 12 characters passes. A result of
     * 11 characters, or an empty one, puts the required-field error on the layout and sends
     * nothing.
     */
    private fun validateInput() {
        val phoneNum = PhoneTextWatcher.reformat(
            rootView.findViewById<AppCompatEditText>(R.id.phoneNumET).text.toString()
        )
        if (TextUtils.isEmpty(phoneNum) || PhoneTextWatcher.reformat(phoneNum).length != 12) {
            rootView.findViewById<TextInputLayout>(R.id.phoneNumTIL).error =
                requireActivity().resources.getString(R.string.field_is_required)
        } else {
            // The same object goes to the request and to the OTP screen, so the next step has the
            // card code and both numbers.
            val myObj = ChangePhoneGetOtpObj(cardCode, oldPhone, phoneNum)
            if (fragmentType == EnterPhoneNumFragmentType.withCard) {
                requestChangePhoneNumWithCard(myObj.newPhone) {
                    MoldUtil.addContent(
                        requireActivity(),
                        TelroLioFragment.newInstance(
                            TelroLioEnum.ChangePhoneNumWithCard,
                            changePhoneNumGetOtpObj = myObj
                        )
                    )
                }
            } else if (fragmentType == EnterPhoneNumFragmentType.withoutCard) {
                requestChangePhoneNumWithoutCard(myObj) {
                    MoldUtil.addContent(
                        requireActivity(),
                        TelroLioFragment.newInstance(
                            TelroLioEnum.ChangePhoneNumWithoutCard,
                            changePhoneNumGetOtpObj = myObj
                        )
                    )
                }
            }
        }
    }

    private fun requestChangePhoneNumWithCard(newPhone: String, callback: () -> Unit) {
        NetworkApi.requestChangePhoneWithCardGetOtp(
            fragment = this,
            fail = { throwable ->
                MoldUtil.showInfo(
                    requireActivity(),
                    throwable?.message ?: getString(R.string.unk_error)
                )
            },
            done = {
                if (!TextUtils.isEmpty(it.message)) {
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                }
                callback()
            },
            codeCard = card?.cardCode ?: return,
            newPhoneNum = newPhone)
    }

    /**
     * Unlike the with-card request, this one sends the full object, including the card code and
     * old phone from the arguments.
     */
    private fun requestChangePhoneNumWithoutCard(myObj: ChangePhoneGetOtpObj, callback: () -> Unit) {
        NetworkApi.changePhoneWithoutCardGetOtp(this, myObj,
            { throwable ->
                MoldUtil.showInfo(requireActivity(), throwable?.message ?: getString(R.string.unk_error))
            }, {
                // A non-empty server message is shown as a long Toast; callback runs either way
                // and opens the OTP screen.
                if (!TextUtils.isEmpty(it.message)) {
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                }
                callback()
            })
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view's id with the id of a view looked up in rootView.
        when (v.id) {
            rootView.findViewById<TextView>(R.id.continueBtn).id -> {
                validateInput()
            }
            rootView.findViewById<TextView>(R.id.tv_support_phone).id -> {
                // ACTION_DIAL only opens the dialer with the support number filled in; the user
                // still places the call.
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.support_phone))
                    )
                )
            }
        }
    }
}
