/*
 * Collects a person's name, surname, patronymic, date of birth, card barcode and last purchase
 * amount, checks them, and sends them through NetworkApi.changePhoneWithoutCard. After the layout
 * is inflated in onCreateView, onActivityCreated binds the text watchers and click listeners. A
 * tap on the continue button runs validateInput, which marks bad fields, builds a
 * ChangePhoneUserDetailObj and calls createOrderChangePhoneNum. That call's success handler stores
 * cardCode and prPhone, and the callback then uses them to open EnterNewPhoneNumFragment. A tap on
 * the support phone text opens the dialer instead.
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

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputLayout

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.network.NetworkApi
import uz.anglesey_food.korzinka.textWatchers.BarcodeTextWatcher
import uz.anglesey_food.korzinka.textWatchers.DefaultTextWatcher
import uz.anglesey_food.korzinka.textWatchers.OnlyTextWatcher
import uz.anglesey_food.korzinka.util.Util
import uz.anglesey_food.korzinka.widget.DataMaskedEditText

class EnterUserDetailsChangeNumFragment : MoldFragment(), View.OnClickListener {
    private var rootView: View? = null
    /**
     * cardCode and prPhone are written only by the success handler in createOrderChangePhoneNum
     * and read by the callback it then invokes. Both stay null until a response arrives.
     */
    private var cardCode: String? = null
    private var prPhone: String? = null

    companion object {
        fun newInstance(): EnterUserDetailsChangeNumFragment {
            return EnterUserDetailsChangeNumFragment()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.fragment_enter_user_details_change_num, container, false
        )
        return rootView
    }

    /**
     * populateUI looks up views through view!!, so it must run after onCreateView has returned the
     * inflated layout, which the fragment lifecycle guarantees here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        populateUI()
    }

    private fun populateUI() {
        OnlyTextWatcher.bind(
            this, uz.loyalty.korzinka.R.id.et_name, uz.loyalty.korzinka.R.id.til_name
        )
        OnlyTextWatcher.bind(
            this, uz.loyalty.korzinka.R.id.et_surname, uz.loyalty.korzinka.R.id.til_sur_name
        )
        OnlyTextWatcher.bind(
            this, uz.loyalty.korzinka.R.id.et_patronymic, uz.loyalty.korzinka.R.id.til_patronymic
        )
        view!!.findViewById<AppCompatEditText>(R.id.barcodeCardET).addTextChangedListener(
            BarcodeTextWatcher(
                view!!.findViewById(R.id.til_barcode_card),
                view!!.findViewById(R.id.barcodeCardET)
            )
        )
        DefaultTextWatcher.bind(
            this, uz.loyalty.korzinka.R.id.etLastBuyAmount, uz.loyalty.korzinka.R.id.tilLastBuyAmount
        )

        val continueBtn: TextView = view!!.findViewById(R.id.continueBtn)
        continueBtn.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_support_phone).setOnClickListener(this)
    }

    private fun validateInput() {
        view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error = null
        // hasEmptyFields collects failures from all checks instead of stopping at the first, so
        // every invalid field shows its error at once. The three name checks only ever set an
        // error here and never clear it.
        var hasEmptyFields = false
        val name: AppCompatEditText = view!!.findViewById(R.id.et_name)
        if (TextUtils.isEmpty(name.text)) {
            val textInputLayout: TextInputLayout = view!!.findViewById(R.id.til_name)
            textInputLayout.error = requireActivity().resources.getString(
                R.string.field_is_required
            )
            hasEmptyFields = true
        }

        val surName: AppCompatEditText = view!!.findViewById(R.id.et_surname)
        if (TextUtils.isEmpty(surName.text)) {
            val textInputLayout: TextInputLayout = view!!.findViewById(R.id.til_sur_name)
            textInputLayout.error = requireActivity().resources.getString(
                R.string.field_is_required
            )
            hasEmptyFields = true
        }
        val patronymic: AppCompatEditText =
            view!!.findViewById(R.id.et_patronymic)
        if (TextUtils.isEmpty(patronymic.text)) {
            val textInputLayout: TextInputLayout =
                view!!.findViewById(R.id.til_patronymic)
            textInputLayout.error = requireActivity().resources.getString(
                R.string.field_is_required
            )
            hasEmptyFields = true
        }


        val dobInput =
            view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).inputText

        // An empty date gets the required-field error. Ten or more characters, e.g. 25.03.1990,
        // count as complete. Anything shorter shows the wrong-date message with the date mask
        // appended.
        if (TextUtils.isEmpty(dobInput)) {
            view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error =
                getString(R.string.field_is_required)
            hasEmptyFields = true
        } else if (dobInput.length >= 10) {
            view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error = null
        } else {
            view!!.findViewById<DataMaskedEditText>(R.id.maskedDateOfBirth).error =
                getString(R.string.wrong_date) + " " + getString(R.string.date_mask)
            hasEmptyFields = true
        }

        val barcodeCardET: AppCompatEditText = view!!.findViewById(R.id.barcodeCardET)
        // Spaces are stripped before both the check and the request, so a barcode typed as 1234
        // 5678 is submitted as 12345678.
        val barcodeCard = barcodeCardET.text.toString().replace(" ", "")
        if (TextUtils.isEmpty(barcodeCard)) {
            view!!.findViewById<TextInputLayout>(R.id.til_barcode_card).error =
                getString(R.string.field_is_required)
            hasEmptyFields = true
        } else {
            view!!.findViewById<TextInputLayout>(R.id.til_barcode_card).error =
                null
        }

        val editTextAmount: AppCompatEditText =
            view!!.findViewById(R.id.etLastBuyAmount)
        val editableAmount = editTextAmount.text
        if (!TextUtils.isEmpty(editableAmount) && Util.isNumeric(editableAmount.toString())) {
            val amount = editableAmount.toString()
            // The amount must end in a dot and exactly two digits: 150.00 passes, while 150 and
            // 150.5 fail. On failure the method returns at once, so the summary message is not
            // shown and nothing is sent, even when the other fields are valid.
            if (!amount.matches("^[0-9]*\\.[0-9]{2}$".toRegex())) {
                val textInputLayout: TextInputLayout =
                    view!!.findViewById(R.id.tilLastBuyAmount)
                textInputLayout.error = requireActivity().resources.getString(
                    R.string.amount_has_to_be_specified_with_cents
                )
                return
            }
        } else {
            val textInputLayout: TextInputLayout =
                view!!.findViewById(R.id.tilLastBuyAmount)
            textInputLayout.error = requireActivity().resources.getString(
                R.string.field_is_required
            )
            hasEmptyFields = true
        }

        // The request is built only when every check passed. The date is converted by
        // getDobFormatted and the amount is sent exactly as typed.
        if (hasEmptyFields) {
            val message = getString(R.string.fields_market_with_required)
            MoldUtil.showInfo(requireActivity(), message)
        } else {
            createOrderChangePhoneNum(
                ChangePhoneUserDetailObj(
                    name.text.toString(),
                    surName.text.toString(),
                    patronymic.text.toString(),
                    getDobFormatted(dobInput),
                    barcodeCard,
                    editableAmount.toString(),
                )
            ) {
                // Navigation happens only if the response filled both cardCode and prPhone. If
                // either is empty, the user stays on this screen with no message.
                if (!TextUtils.isEmpty(cardCode) && !TextUtils.isEmpty(prPhone)) {
                    MoldUtil.addContent(
                        requireActivity(), EnterNewPhoneNumFragment.newInstance(
                            EnterNewPhoneNumFragment.EnterPhoneNumFragmentType.withoutCard,
                            cardCode!!, prPhone!!
                        )
                    )
                }
            }
        }
    }

    // Turns a dot-separated date into a dash-separated one with the parts in reverse order
    fun getDobFormatted(dobInput: String): String {
        // Expects at least three dot-separated parts, e.g. 25.03.1990 becomes 1990-03-25. Fewer
        // parts throw IndexOutOfBoundsException, and validateInput calls this only after the date
        // passed its length check.
        val dobSplit = dobInput.split(".")
        return dobSplit[2] + "-" + dobSplit[1] + "-" + dobSplit[0]
    }


    private fun createOrderChangePhoneNum(
        changePhoneUserDetailObj: ChangePhoneUserDetailObj, callback: () -> Unit
    ) {
        // On error, the throwable's message is shown, or the unknown-error string when that
        // message is null. On success, both response fields are stored before callback runs, so
        // the callback sees the new values.
        NetworkApi.changePhoneWithoutCard(this@EnterUserDetailsChangeNumFragment,
            changePhoneUserDetailObj,
            // Consumer Errors
            { throwable ->
                val message = throwable?.message ?: getString(R.string.unk_error)
                MoldUtil.showInfo(requireActivity(), message)
            },
            // Consumer Response
            {
                cardCode = it.code_card
                prPhone = it.pr_phone
                callback()
            })
    }

    override fun onClick(v: View) {
        val id = v.id
        // Ids are compared against views looked up again on each click. Clicks from any other view
        // fall through both checks and are ignored.
        val continueBtn: TextView = view!!.findViewById(R.id.continueBtn)
        if (id == continueBtn.id) {
            validateInput()
        } else {
            val supportPhoneTextView: TextView = view!!.findViewById(R.id.tv_support_phone)
            if (id == supportPhoneTextView.id) {
                // ACTION_DIAL opens the dialer with the support number filled in but does not
                // place the call, so no call permission is needed.
                val intent = Intent(
                    Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + getString(R.string.support_phone)
                    )
                )
                startActivity(intent)
            }
        }
    }
}
