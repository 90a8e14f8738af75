/*
 * Builds a composite text field by inflating a layout into this ConstraintLayout: a background
 * container, a hint label, a Material TextInputLayout wrapping an internal edit text, and an error
 * label. XML attributes then configure the edit text, the icons, the prefix and the colors. A
 * default text watcher fades and slides the hint label and changes the edit text's top padding as
 * the text switches between empty and non-empty. Setting an error swaps in a highlighted set of
 * colors and shows the error label. Input masks install watchers from the inputmask library, and
 * the default and mask watchers are dropped on detach and re-added on attach.
 */
package uz.korzinka.go.ui.view.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePaddingRelative
import app.input.formatting.CardNumberWatcher
import app.input.formatting.DateInputWatcher
import app.input.formatting.DigitsInputWatcher
import app.input.formatting.ExpiryInputWatcher
import app.input.formatting.UzPhoneWatcher
import app.resources.R
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import masks.InputMask
import masks.ResultCallback
import typedtext.getStringOrResId
import throttle.lastClickTime
import uz.korzinka.go.ui.view.input.internal.InternalTextInputEditText
import views.BlockClickListener
import view.ext.OnTextChangedWatcher
import view.ext.setTextIfChanged

class TextInput(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Used only by showKeyboard to ask the IME to show for the inner edit text.
     */
    private val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * When false, animateHint returns at once and updatePadding never adds top padding. It can
     * only be changed by the floatingHint XML attribute.
     */
    private var floatingHint: Boolean = true
    private val container: ConstraintLayout
    private val errorView: TextView
    private val hintView: TextView
    private val inputLayout: TextInputLayout
    private val editText: InternalTextInputEditText

    /**
     * These three fields start with placeholders. They are set from color resources in init and
     * may be overwritten by applyAttributes, and applyFocusState restores them when an error is
     * cleared.
     */
    private var defaultStrokeColor: Int = Color.TRANSPARENT
    private lateinit var textColors: ColorStateList
    private var hintColor: Int = Color.TRANSPARENT
    /**
     * Holds the listener returned by MaskedTextChangedListener.installOn, so it can be removed on
     * detach and re-added on attach.
     */
    private var maskWatcher: TextWatcher? = null
    /**
     * The phone watcher is registered on the edit text on its own, in addition to being the mask's
     * value listener. It is removed only by the next setInputMask call.
     */
    private var phoneTextWatcher: TextWatcher? = null
    /**
     * Records whether the text was empty at the last padding update, so updatePadding only changes
     * padding when the empty state flips.
     */
    private var empty: Boolean = true
    private var readOnly: Boolean = false
    /**
     * Holds the last value passed to animateHint, not real focus. It starts as null, so the first
     * call always animates whichever way it asks.
     */
    private var focused: Boolean? = null

    private var defaultWatcher: TextWatcher? = null
    /**
     * Written only by the generic mask branch of setInputMask each time the mask reports a change.
     */
    private var extractedValue: String? = null
    private var formattedValue: String? = null

    init {
        // Passing this as root attaches the inflated views to this layout, so the lookups below
        // search the new children.
        val root = View.inflate(context, R.layout.layout_text_input, this)
        container = root.findViewById(android.R.id.content)
        errorView = root.findViewById(android.R.id.text1)
        hintView = root.findViewById(android.R.id.hint)
        inputLayout = root.findViewById(android.R.id.input)
        editText = root.findViewById(android.R.id.edit)

        // Registered before applyAttributes so that text supplied by the android:text attribute
        // already updates the hint and padding.
        addDefaultTextWatcher()

        defaultStrokeColor = ContextCompat.getColor(context, R.color.hdBlueOutline25)
        // Read here because textColors is lateinit and applyAttributes runs only when attrs is
        // non-null.
        textColors = editText.textColors
        hintColor = ContextCompat.getColor(context, R.color.hdOutlinerColorHint)
        attrs?.let { applyAttributes(context, it) }

        // Re-syncs the padding flag with the real text after attributes may have set it.
        empty = editText.text.isNullOrEmpty()
    }

    /**
     * Always throws UnsupportedOperationException, and setOnClickListener routes every call here.
     * Clicks must be attached through setOnClickAction, which sets them on the inner edit text.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bindClickListener(listener: OnClickListener?): Nothing =
        throw UnsupportedOperationException()

    override fun setOnClickListener(listener: OnClickListener?) {
        bindClickListener(listener)
    }

    /**
     * With readOnly set from XML this returns null, so no IME connection is opened through this
     * view. Otherwise it delegates to the edit text, and requireNotNull throws
     * IllegalArgumentException if that returns null.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return if (readOnly) {
            null
        } else {
            requireNotNull(editText.onCreateInputConnection(outAttrs))
        }
    }

    /**
     * Only the listeners are unregistered. The field references are kept so onAttachedToWindow can
     * register them again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeMaskWatcher()
        removeDefaultWatcher()
    }

    /**
     * Both watchers are removed before being added, so the first attach after init (default
     * watcher already registered) and any later re-attach each leave exactly one copy. The phone
     * watcher is not touched here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeDefaultWatcher()
        removeMaskWatcher()
        defaultWatcher?.let(editText::addTextChangedListener)
        maskWatcher?.let(editText::addTextChangedListener)
    }

    fun setFocusChangeListener(hasFocus: (Boolean) -> Unit) {
        // Replaces any earlier focus listener on the edit text and forwards only the focus flag.
        editText.onFocusChangeListener = OnFocusChangeListener { v, isFocused ->
            hasFocus.invoke(isFocused)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        inputLayout.isEnabled = enabled
        // TextView.setTextIsSelectable also sets focusability and clickability. Passing true
        // therefore makes the edit text focusable again even if readOnly had cleared it.
        editText.setTextIsSelectable(enabled)
        super.setEnabled(enabled)
    }

    fun setCursorVisible(cursorVisible: Boolean) {
        editText.isCursorVisible = cursorVisible
    }

    var endIconDrawableVisible: Boolean
        get() = inputLayout.isEndIconVisible
        set(value) {
            inputLayout.isEndIconVisible = value
        }

    /**
     * When a prefix is set, a leading occurrence of it in the new value is removed, ignoring case,
     * before the value is shown. For TYPE_CLASS_NUMBER only the prefix's digits are matched: with
     * prefix "+998", "+998901234567" becomes "+901234567".
     */
    var text: CharSequence?
        get() = editText.text?.toString()
        set(value) {
            // With no prefix the value is shown as given. With a prefix a null value stays null,
            // and anything else goes through applyPrefix with an empty replacement.
            var updated = value
            val prefix = prefixText
            if (prefix != null) {
                updated = if (value != null) {
                    applyPrefix(value, prefix, "")
                } else {
                    null
                }
            }
            editText.setTextIfChanged(updated)
        }

    var hint: CharSequence?
        get() = hintView.text
        set(value) {
            // Goes to both the separate hint label and the edit text's own hint, so both show the
            // same string.
            hintView.text = value
            editText.hint = value
        }

    val prefixText: CharSequence?
        get() = inputLayout.prefixText

    /**
     * Any non-null value, including an empty string, shows the error label and switches to the
     * highlighted colors. Null hides the label and restores the default colors.
     */
    var error: CharSequence?
        get() = errorView.text
        set(value) {
            errorView.text = value
            applyFocusState(value != null)
        }

    /**
     * Changing this also changes prefix matching: only a value exactly equal to TYPE_CLASS_NUMBER,
     * with no variation flags, makes applyPrefix compare digits only.
     */
    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    fun setMaxLength(maxLength: Int) {
        // Existing length filters are dropped before the new one is added, so repeated calls do
        // not stack. For example, [AllCaps, LengthFilter(10)] followed by setMaxLength(5) becomes
        // [AllCaps, LengthFilter(5)].
        val filters = editText.filters.filterNot { it is InputFilter.LengthFilter }.toMutableList()
        filters += InputFilter.LengthFilter(maxLength)
        editText.filters = filters.toTypedArray()
    }

    fun addTextChangeListener(afterTextChanged: (String) -> Unit) {
        // Each call adds another watcher and nothing here removes them, so repeated calls invoke
        // every callback.
        editText.addTextChangedListener(OnTextChangedWatcher(afterTextChanged))
    }

    fun setEditorActionListener(action: (Int) -> Unit) {
        editText.setOnEditorActionListener { v, actionId, event ->
            action.invoke(actionId)
            // Returning true marks every editor action as handled, so the default IME action
            // behavior never runs.
            true
        }
    }

    fun showKeyboard() {
        requestFocus()
        // SHOW_IMPLICIT is a request the IME may decline.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setOnClickAction(block: () -> Unit) {
        editText.setOnClickListener(BlockClickListener(block))
    }

    fun setEndIconClickAction(block: () -> Unit) {
        inputLayout.setEndIconOnClickListener {
            // Ignores clicks that come within 500 ms of the previous one
            val now = SystemClock.elapsedRealtime()
            // lastClickTime is updated only when a click is accepted. With the last accepted click
            // at 1000 ms, a click at 1300 is dropped and one at 1600 runs and stores 1600. A
            // negative elapsed time falls outside 0..500 and also runs.
            val elapsed = now - lastClickTime
            if (elapsed !in 0L..500L) {
                lastClickTime = now
                block()
            }
        }
    }

    fun setInputMask(
        inputMask: InputMask,
        listener: ResultCallback
    ) {
        // Any previous mask and phone watchers are removed first, so switching masks never leaves
        // two formatters on the same text.
        if (maskWatcher != null) removeMaskWatcher()
        maskWatcher = null
        phoneTextWatcher?.let(editText::removeTextChangedListener)
        phoneTextWatcher = null

        // A mask without a pattern returns here, after clearing, and leaves the field unmasked.
        val pattern = inputMask.pattern ?: return

        when (inputMask) {
            is InputMask.DateMask -> {
                maskWatcher =
                    MaskedTextChangedListener.installOn(
                        editText,
                        pattern,
                        autocomplete = false,
                        listener = DateInputWatcher(listener)
                    )
            }

            is InputMask.PhoneMask -> {
                // Registered before the mask watcher, so it receives text callbacks first and also
                // receives the mask's value results.
                val phoneWatcher = UzPhoneWatcher(editText, listener)
                phoneTextWatcher = phoneWatcher
                editText.addTextChangedListener(phoneWatcher)
                maskWatcher =
                    MaskedTextChangedListener.installOn(
                        editText,
                        pattern,
                        autocomplete = false,
                        listener = phoneWatcher
                    )
            }

            is InputMask.CardNumberMask -> {
                maskWatcher =
                    MaskedTextChangedListener.installOn(
                        editText,
                        pattern,
                        autocomplete = false,
                        listener = CardNumberWatcher(listener)
                    )
            }

            is InputMask.AccountMask -> {
                maskWatcher =
                    MaskedTextChangedListener.installOn(
                        editText,
                        pattern,
                        autocomplete = false,
                        listener = DigitsInputWatcher(listener)
                    )
            }

            is InputMask.ExpiryMask -> {
                maskWatcher =
                    MaskedTextChangedListener.installOn(
                        editText,
                        pattern,
                        autocomplete = false,
                        listener = ExpiryInputWatcher(listener)
                    )
            }

            else -> {
                // Unlike the typed branches, this one leaves autocomplete at the library default.
                // It caches the extracted and formatted values before forwarding them.
                maskWatcher =
                    MaskedTextChangedListener.installOn(editText, pattern,
                        object : MaskedTextChangedListener.ValueListener {
                            override fun onTextChanged(
                                maskFilled: Boolean,
                                extractedValue: String,
                                formattedValue: String,
                                tailPlaceholder: String
                            ) {
                                this@TextInput.extractedValue = extractedValue
                                this@TextInput.formattedValue = formattedValue
                                listener.onResult(
                                    maskFilled,
                                    extractedValue,
                                    formattedValue
                                )
                            }
                        }
                    )
            }
        }
    }

    /**
     * The parameter is driven by the error setter. True applies the hover stroke, common text
     * color and blue hint and shows the error label. False restores the fields from init and
     * attributes and makes the label INVISIBLE, which keeps its layout space.
     */
    private fun applyFocusState(isFocused: Boolean) {
        val strokeColor =
            if (isFocused) ContextCompat.getColor(context, R.color.hdSurfaceHover)
            else defaultStrokeColor
        val textColor =
            if (isFocused) ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.hdCommonText
                )
            )
            else textColors
        val hintColor =
            if (isFocused) ContextCompat.getColor(context, R.color.hdBlueOutline) else hintColor
        // A new drawable is created on every call rather than retinting the current one.
        container.background = createBackground(strokeColor)
        hintView.setTextColor(hintColor)
        editText.setHintTextColor(hintColor)
        editText.setTextColor(textColor)
        errorView.visibility = if (isFocused) View.VISIBLE else View.INVISIBLE
    }

    private fun animateHint(shouldShow: Boolean) {
        if (!floatingHint) {
            return
        }

        // Typing "a" then "b" animates once. The second call sees focused == true and returns, and
        // clearing the text animates back.
        if (focused == shouldShow) {
            return
        }

        focused = shouldShow

        val targetAlpha = if (shouldShow) 1.0f else 0.0f
        // When hidden, the hint label fades to zero alpha and moves 40 px down. Showing it returns
        // it to its laid-out position over 150 ms.
        val targetTranslationY = if (shouldShow) 0.0f else 40.0f

        hintView.animate().apply {
            translationY(targetTranslationY)
            alpha(targetAlpha)
            duration = 150
            start()
        }
    }

    private fun updatePadding(shouldAddPadding: Boolean) {
        // A true argument means the text is empty and sets the top padding to 0. A false argument
        // sets the top padding to text_input_top_padding, but only when floatingHint is on. Only
        // the top padding changes; left, right and bottom are kept.
        if (empty == shouldAddPadding) return
        val additionalPadding =
            if (!shouldAddPadding && floatingHint) context.resources.getDimensionPixelSize(R.dimen.text_input_top_padding)
            else 0
        editText.setPadding(
            editText.paddingLeft,
            additionalPadding,
            editText.paddingRight,
            editText.paddingBottom
        )
        empty = shouldAddPadding
    }

    /**
     * Returns null if the drawable resource cannot be loaded. The MULTIPLY filter tints the shared
     * input background with the stroke color.
     */
    private fun createBackground(strokeColor: Int): Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.bg_hd_input
        )?.also { it.colorFilter = PorterDuffColorFilter(strokeColor, PorterDuff.Mode.MULTIPLY) }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        // R.style.TextInput supplies defaults for attributes that the layout XML does not set.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextInput,
            0,
            R.style.TextInput
        )
        defaultStrokeColor = a.getColor(
            R.styleable.TextInput_defaultStrokeColor,
            ContextCompat.getColor(context, R.color.hdBlueOutline25)
        )
        // Wrapped as a single-color ColorStateList, so every state, including disabled, uses the
        // same text color.
        textColors = ColorStateList.valueOf(
            a.getColor(
                R.styleable.TextInput_textColor,
                ContextCompat.getColor(context, R.color.hdInputText)
            )
        )
        hintColor = a.getColor(R.styleable.TextInput_hintColor, ContextCompat.getColor(context, R.color.hdOutlinerColorHint))

        if (a.hasValue(R.styleable.TextInput_android_clickable)) {
            editText.isClickable = a.getBoolean(R.styleable.TextInput_android_clickable, true)
        }

        if (a.hasValue(R.styleable.TextInput_android_inputType)) {
            editText.inputType =
                a.getInt(R.styleable.TextInput_android_inputType, InputType.TYPE_CLASS_TEXT)
        }

        if (a.hasValue(R.styleable.TextInput_android_digits)) {
            val digits = a.getStringOrResId(R.styleable.TextInput_android_digits, context)
            if (digits != null) {
                editText.keyListener = DigitsKeyListener.getInstance(digits.toString())
            }
        }

        if (a.hasValue(R.styleable.TextInput_android_hint)) {
            val hint = a.getStringOrResId(R.styleable.TextInput_android_hint, context)
            this.hint = hint
        }

        if (a.hasValue(R.styleable.TextInput_android_imeOptions)) {
            editText.imeOptions = a.getInt(R.styleable.TextInput_android_imeOptions, EditorInfo.IME_ACTION_DONE)
        }

        if (a.hasValue(R.styleable.TextInput_android_maxLength)) {
            setMaxLength(a.getInt(R.styleable.TextInput_android_maxLength, 0))
        }

        if (a.hasValue(R.styleable.TextInput_android_maxLines)) {
            editText.maxLines = a.getInt(R.styleable.TextInput_android_maxLines, 0)
        }

        if (a.hasValue(R.styleable.TextInput_android_nextFocusDown)) {
            editText.nextFocusDownId = a.getResourceId(R.styleable.TextInput_android_nextFocusDown, 0)
        }

        if (a.hasValue(R.styleable.TextInput_android_nextFocusUp)) {
            editText.nextFocusUpId = a.getResourceId(R.styleable.TextInput_android_nextFocusUp, 0)
        }

        if (a.hasValue(R.styleable.TextInput_android_nextFocusLeft)) {
            editText.nextFocusLeftId = a.getResourceId(R.styleable.TextInput_android_nextFocusLeft, 0)
        }

        if (a.hasValue(R.styleable.TextInput_android_nextFocusRight)) {
            editText.nextFocusRightId = a.getResourceId(R.styleable.TextInput_android_nextFocusRight, 0)
        }

        if (a.hasValue(R.styleable.TextInput_android_nextFocusForward)) {
            editText.nextFocusForwardId = a.getResourceId(R.styleable.TextInput_android_nextFocusForward, 0)
        }

        if (a.hasValue(R.styleable.TextInput_android_singleLine)) {
            editText.isSingleLine = a.getBoolean(R.styleable.TextInput_android_singleLine, true)
        }

        if (a.hasValue(R.styleable.TextInput_readOnly)) {
            readOnly = a.getBoolean(R.styleable.TextInput_readOnly, false)
            // Hides the cursor and blocks focus and selection. Together with
            // onCreateInputConnection returning null, the IME cannot edit the text.
            if (readOnly) {
                editText.isCursorVisible = false
                editText.isFocusable = false
                editText.setTextIsSelectable(false)
            }
        }

        if (a.hasValue(R.styleable.TextInput_endIconCheckable)) {
            inputLayout.isEndIconCheckable = a.getBoolean(R.styleable.TextInput_endIconCheckable, false)
        }

        // The end-icon attributes are applied in order, and later ones win. For example, endIcon
        // followed by showPassword=false leaves END_ICON_NONE, and endIconDrawable replaces the
        // drawable of whatever mode was set before it.
        if (a.hasValue(R.styleable.TextInput_endIconMode)) {
            val mode = a.getInt(R.styleable.TextInput_endIconMode, TextInputLayout.END_ICON_NONE)
            inputLayout.endIconMode = mode
            if (mode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                inputLayout.setEndIconDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_hd_chevron_down
                    )
                )
            }
        }

        if (a.hasValue(R.styleable.TextInput_endIcon)) {
            inputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            inputLayout.endIconDrawable = a.getDrawable(R.styleable.TextInput_endIcon)
        }

        // Read before android:text, so text set from XML animates and pads according to this
        // value.
        if (a.hasValue(R.styleable.TextInput_floatingHint)) {
            floatingHint = a.getBoolean(R.styleable.TextInput_floatingHint, true)
        }

        if (a.hasValue(R.styleable.TextInput_showPassword)) {
            inputLayout.endIconMode =
                if (a.getBoolean(R.styleable.TextInput_showPassword, false)) {
                    TextInputLayout.END_ICON_PASSWORD_TOGGLE
                } else {
                    TextInputLayout.END_ICON_NONE
                }
        }

        if (a.hasValue(R.styleable.TextInput_endIconDrawable)) {
            inputLayout.endIconDrawable = a.getDrawable(R.styleable.TextInput_endIconDrawable)
        }

        if (a.hasValue(R.styleable.TextInput_prefixText)) {
            inputLayout.prefixText =
                a.getStringOrResId(R.styleable.TextInput_prefixText, context)
        }

        if (a.hasValue(R.styleable.TextInput_startIconCheckable)) {
            inputLayout.isStartIconCheckable =
                a.getBoolean(R.styleable.TextInput_startIconCheckable, false)
        }

        // Set directly on the edit text rather than through the text property, so a prefix
        // configured above is not stripped from XML text.
        if (a.hasValue(R.styleable.TextInput_android_text)) {
            editText.setText(a.getStringOrResId(R.styleable.TextInput_android_text, context))
        }

        if (a.hasValue(R.styleable.TextInput_startIconDrawable)) {
            inputLayout.startIconDrawable = a.getDrawable(R.styleable.TextInput_startIconDrawable)
        }

        // Must come after the last read; every value used below is already stored in fields or
        // views.
        a.recycle()

        // Matches the unhighlighted state of applyFocusState, and additionally colors the prefix
        // and suffix, but it leaves the error label's visibility unchanged.
        container.background = createBackground(defaultStrokeColor)
        hintView.setTextColor(hintColor)
        editText.setHintTextColor(hintColor)
        editText.setTextColor(textColors)
        inputLayout.setPrefixTextColor(textColors)
        inputLayout.setSuffixTextColor(textColors)

        val paddingSide = resources.getDimensionPixelSize(R.dimen.text_input_horizontal_padding)
        // Relative padding puts the horizontal inset on the correct sides in right-to-left
        // layouts.
        container.updatePaddingRelative(
            start = paddingSide,
            end = paddingSide
        )
    }

    private fun addDefaultTextWatcher() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only afterTextChanged does work. The hint is shown exactly when the text is
            // non-empty, and the padding flag follows the opposite value.
            override fun afterTextChanged(s: Editable?) {
                val str: CharSequence = s?.toString().orEmpty()
                animateHint(str.isNotEmpty())
                updatePadding(str.isEmpty())
            }
        }

        editText.addTextChangedListener(watcher)
        defaultWatcher = watcher
    }

    /**
     * Replaces a leading occurrence of the prefix in text with extracted, ignoring case. For numeric
     * input both are first reduced to their digits, so "+998" is matched as "998".
     */
    private fun applyPrefix(text: CharSequence?, prefix: CharSequence, extracted: CharSequence): CharSequence? {
        // For numeric input only the digits are compared
        fun normalizeDigits(input: TextInput, sequence: CharSequence): String =
            if (input.inputType == InputType.TYPE_CLASS_NUMBER) {
                sequence.filter { it.isDigit() }.toString()
            } else {
                sequence.toString()
            }

        val clearExtracted = normalizeDigits(this, extracted)
        val clearOldPrefix = normalizeDigits(this, prefix)
        // A null text yields null before any matching is done.
        val str = text?.toString() ?: return null
        val start = if (inputType == InputType.TYPE_CLASS_NUMBER) {
            // If no character is a digit, indexOfFirst returns -1 and is clamped to 0, so matching
            // starts at the beginning.
            str.indexOfFirst { it.isDigit() }.coerceAtLeast(0)
        } else {
            0
        }
        // An all-symbol prefix such as "+" under numeric input reduces to "", which always matches
        // and leaves the string unchanged. In text mode, prefix "Tel:" turns "tel: 12" into " 12".
        return if (str.startsWith(clearOldPrefix, start, true)) {
            str.substring(0, start) + clearExtracted + str.substring(start + clearOldPrefix.length)
        } else {
            str
        }
    }

    private fun removeMaskWatcher() {
        // Only unregisters the listener. The field keeps its reference, so onAttachedToWindow can
        // add it back.
        maskWatcher?.let(editText::removeTextChangedListener)
    }

    private fun removeDefaultWatcher() {
        defaultWatcher?.let(editText::removeTextChangedListener)
    }

    fun clear() {
        // Goes through the text setter, so a null value skips prefix handling and is passed on to
        // setTextIfChanged as null.
        text = null
    }
}
