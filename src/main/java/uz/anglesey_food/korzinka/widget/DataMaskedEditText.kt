/*
 * A compound view that inflates a date-of-birth field and, while the user types, reshapes the
 * digits into a dd.MM.yyyy mask. A text watcher on the inner edit text sends growing text through
 * checkDate and writes the result back with the cursor at the end. For shrinking text, it drops
 * one extra character at two lengths. After every change, setHintSpan rebuilds the separate hint
 * view so the mask shows only the part not yet typed. The hint view appears on focus and hides on
 * blur only if the field is still empty.
 */
package uz.anglesey_food.korzinka.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.util.MyDebugUtils
import uz.anglesey_food.korzinka.util.isYearLeap

class DataMaskedEditText @JvmOverloads constructor(context: Context,
                                                   attributeSet: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Set in initView during construction; getInputText returns an empty string while it is null.
     */
    private var baseView: View? = null
    /**
     * Filled from the date_mask string; setHintSpan slices it from the typed length, so its length
     * is the longest text the hint can follow.
     */
    lateinit var hintDefault: String

    init {
        // The layout is added as the only child, so every findViewById below searches inside it.
        addView(inflate(context, R.layout.data_masked_edit_text, null))
        initView(this)
    }

    private fun initView(bV: View) {
        hintDefault = context.getString(R.string.date_mask)
        baseView = bV
        bV.findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).onFocusChangeListener =
            object: View.OnFocusChangeListener{
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        // Visibility changes run 50 ms later through a post on the hint view.
                        findViewById<TextView>(R.id.my_hint).postDelayed({
                            findViewById<TextView>(R.id.my_hint)?.visibility = View.VISIBLE
                        }, 50)
                    } else {
                        findViewById<TextView>(R.id.my_hint).postDelayed({
                            // The emptiness check runs when the post fires, not at the moment
                            // focus is lost.
                            if (findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth)?.text.toString() == "") {
                                findViewById<TextView>(R.id.my_hint)?.visibility = View.GONE
                            }
                        }, 50)
                    }
                }
            }
            bV.findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).addTextChangedListener(object : TextWatcher {
            // False only while this watcher calls setText itself. The nested afterTextChanged then
            // records the new length but skips checkDate, which stops the formatting from running
            // again on its own output.
            var notSetting = true
            // Last seen length, compared with the new length to tell added characters from deleted
            // ones.
            var oldTextLenght = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: typing "12" gives "12." from checkDate, which is written back with the
                // cursor at 3.
                if (s.toString().length > oldTextLenght) {
                    oldTextLenght = s.toString().length
                    if (notSetting && s != null) {
                        checkDate(s).let {
                            notSetting = false
                            findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).setText(it)
                            findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth)
                                .setSelection(findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).text!!.length)
                            notSetting = true
                        }
                    }
                } else {
                    oldTextLenght = s.toString().length
                    // Deleting the dot from "12." leaves length 2 and the second day digit is
                    // removed too. Deleting the first year digit from "12.05.1" leaves "12.05."
                    // (length 6), and the trailing dot is removed as well.
                    when (s.toString().length) {
                        2 -> {
                            findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).setText(s.toString().substring(0, 1))
                            findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).setSelection(1)
                        }
                        6 -> {
                            findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth)
                                .setText(s.toString().substring(0, 5))
                            findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).setSelection(5)
                        }
                    }
                }

                // Runs after every change, nested ones included, so the hint always matches the
                // current text.
                findViewById<TextView>(R.id.my_hint).text =
                    setHintSpan(findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).text.toString(), context)

            }
        })
    }

    /**
     * A null argument clears the layout's error.
     */
    fun setError(error: String?) {
        findViewById<TextInputLayout>(R.id.til_day_of_birth).error = error
    }

    // Property forms of setError/getInputText, as the form screens use them.
    var error: CharSequence?
        @JvmName("errorGet") get() = findViewById<TextInputLayout>(R.id.til_day_of_birth).error
        @JvmName("errorSet") set(value) = setError(value?.toString())
    val inputText: String
        @JvmName("inputTextGet") get() = getInputText()

    fun getInputText(): String {
        return if (baseView != null)
            baseView!!.findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth).text.toString()
        else
            ""
    }

    /**
     * Formats the typed digits as dd.MM.yyyy, clamping day, month and year to valid values.
     */
    fun checkDate(s: Editable): String {
        // The current year is used only to cap the year once eight digits are present.
        val c = Calendar.getInstance()
        c.timeInMillis = System.currentTimeMillis()
        val year = c.get(Calendar.YEAR)
        // With separators stripped, the digit count picks the step. Each step checks mainly the
        // digit just added and puts the dots back in.
        var inputText = s.toString().replace(".", "").replace(",", "")
        when (inputText.length) {
            1 -> {
                // A first day digit above 3 becomes 3, e.g. "5" becomes "3".
                if (inputText.toInt() > 3) inputText = "3"
            }
            2 -> {
                if (inputText == "00") inputText = "01"
                // "00" becomes "01" and "35" becomes "31"; a dot is then appended, giving "31.".
                if (inputText[0] == '3' && inputText[1] > '1') inputText = "31"
                inputText += "."
            }
            3 -> {
                // A first month digit above 1 becomes 1, e.g. "127" becomes "12.1".
                inputText = if (inputText[2].toString().toInt() > 1)
                    inputText.substring(0, 2) + ".1"
                else
                    inputText.substring(0, 2) + "." + inputText[2]
            }
            4 -> {
                // Month "13" and above becomes "12".
                if (inputText[2].toString().toInt() == 1 && inputText[3].toString().toInt() > 2)
                    inputText = inputText.substring(0, 3) + "2"
                // Day 30 or 31 with month 02 becomes 29. Day 31 with month 11, 09, 06 or 04
                // becomes 30. Example: "3102" becomes "29.02.".
                if (inputText.substring(0, 2) == "31" || inputText.substring(0, 2) == "30")
                    when (inputText.substring(2, 4)) {
                        "02" -> inputText = "29" + inputText.substring(2, 4)
                        "11" -> inputText = "30" + inputText.substring(2, 4)
                        "09" -> inputText = "30" + inputText.substring(2, 4)
                        "06" -> inputText = "30" + inputText.substring(2, 4)
                        "04" -> inputText = "30" + inputText.substring(2, 4)
                    }

                // Month "00" becomes "01".
                if (inputText.substring(2, 4) == "00")
                    inputText = inputText.substring(0, 2) + "01"
                inputText = "${inputText.substring(0, 2)}." +
                        "${inputText.substring(2, 4)}."
            }
            5 -> {
                if (inputText[4] == '\u0000')
                    inputText = "${inputText.substring(0, 4)}" + "1"
                else if (inputText[4].toString().toInt() > 2)
                    inputText = "${inputText.substring(0, 4)}" + "2"
                inputText = "${inputText.substring(0, 2)}." +
                        "${inputText.substring(2, 4)}." + "${inputText[4]}"
            }
            // Six and seven digits only get the dots put back.
            6 -> {
                inputText = "${inputText.substring(0, 2)}." +
                        "${inputText.substring(2, 4)}." + inputText.substring(4, 6)
            }
            7 -> {
                inputText = "${inputText.substring(0, 2)}." +
                        "${inputText.substring(2, 4)}." + "${inputText.substring(4, 7)}"
            }
            8 -> {
                // The year is held between 1900 and the current year.
                if (inputText.substring(4, 8).toInt() > year)
                    inputText = "${inputText.substring(0, 4)}$year"
                if (inputText.substring(4, 8).toInt() < 1900)
                    inputText = "${inputText.substring(0, 4)}1900"
                // When isYearLeap reports false, day 29 of month 02 becomes 28.
                if (!isYearLeap(inputText.substring(4, 8).toInt())) {
                    if (inputText.substring(2, 4) == "02" && inputText.substring(0, 2) == "29")
                        inputText = "28${inputText.substring(2, 4)}" +
                                inputText.substring(4, 8)
                }

                inputText =
                    "${inputText.substring(0, 2)}.${inputText.substring(2, 4)}."+inputText.substring(4, 8)
            }
            // A ninth digit is dropped, so the text stops at the full dd.MM.yyyy form.
            9 -> inputText = "${inputText.substring(0, 2)}." +
                    "${inputText.substring(2, 4)}." + inputText.substring(4, 8)
        }
        return inputText
    }

    /**
     * Builds the mask hint with the already typed part made transparent.
     */
    fun setHintSpan(text: String, context: Context): SpannableString {
        // Text longer than the mask makes substring throw. The exception is logged and an empty
        // hint is returned.
        return try {
            val block =
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            // The typed prefix is drawn in the transparent colour, so only the untyped rest of the
            // mask shows. Example: "12." shows the mask from its fourth character onward.
            SpannableString("$text${hintDefault.substring(text.length, hintDefault.length)}").apply {
                setSpan(
                    block, 0, text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: IndexOutOfBoundsException) {
            MyDebugUtils.logNonFatalCrashlyticsEx(e)
            SpannableString("")
        }
    }

}
