/*
 * Builds a clickable FrameLayout button with one centered text child: the constructor reads XML
 * attributes, adds the text view, then installs a ripple background, a background tint state list
 * and a text color state list from the resolved colors. onMeasure fixes the button height to the
 * buttonHeight dimension regardless of the parent's height spec. The setters and getText only
 * touch that single text child.
 */
package uz.korzinka.go.ui.view.button

import uikit.ButtonAttrs
import uikit.Dimens
import uikit.Drawables
import colors.OtpColors
import uikit.Styles
import view.ext.setTextAppearanceRes
import typedtext.getStringOrResId
import ui.ripple.RippleUtils
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class Button @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private var textView: TextView? = null

    init {
        initAttributes(context, attributeSet)
        isClickable = true
    }

    private fun createTextView(): TextView {
        val padding = resources.getDimensionPixelSize(Dimens.textHorizontalPadding)
        return AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            // Mirrors the parent's pressed state so the text color state list switches along with
            // the ripple.
            isDuplicateParentStateEnabled = true
            isSaveEnabled = false
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            setTextAppearanceRes(Styles.buttonTextAppearance)
            // Only start and end padding are set; top and bottom keep the text view's current
            // values.
            setPaddingRelative(padding, paddingTop, padding, paddingBottom)
        }
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        // Attributes missing from XML fall back to Styles.defaultButtonStyle as the default style
        // resource; the filledAttr flag then picks a filled or outlined background drawable.
        val typedArray = context.obtainStyledAttributes(attributeSet, ButtonAttrs.buttonStyleable, 0, Styles.defaultButtonStyle)

        val fill = typedArray.getBoolean(ButtonAttrs.filledAttr, false)
        val background = if (fill) Drawables.filledBackground else Drawables.outlinedBackground

        val backgroundColor = typedArray.getColor(ButtonAttrs.backgroundColorAttr, ContextCompat.getColor(context, OtpColors.buttonBackground))
        val tintColor = typedArray.getColor(ButtonAttrs.backgroundTintAttr, ContextCompat.getColor(context, OtpColors.buttonTint))
        val textColor = typedArray.getColor(ButtonAttrs.textColorAttr, ContextCompat.getColor(context, OtpColors.buttonTextColor))
        val pressedTextColor = typedArray.getColor(ButtonAttrs.pressedTextColorAttr, ContextCompat.getColor(context, OtpColors.buttonPressedTint))

        textView = createTextView().also {
            addView(it)
        }

        if (typedArray.hasValue(ButtonAttrs.textAttr)) {
            textView?.text = typedArray.getStringOrResId(ButtonAttrs.textAttr, context)
        }

        if (typedArray.hasValue(ButtonAttrs.textAppearanceAttr)) {
            // Read only when the attribute is present, so the -1 fallback is not reached here.
            val appearance = typedArray.getResourceId(ButtonAttrs.textAppearanceAttr, -1)
            textView?.setTextAppearanceRes(appearance)
        }

        // Recycled after the last typed-array read; the colors were already copied into locals, so
        // the calls below never touch it.
        typedArray.recycle()

        textView?.setTextColor(
            RippleUtils.createColorStateList(textColor, pressedTextColor)
        )

        @Suppress("DEPRECATION")
        setBackground(
            RippleUtils.createRippleDrawable(context, backgroundColor, background)
        )
        backgroundTintList =
            RippleUtils.createColorStateList(tintColor, backgroundColor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The button's own height is always the buttonHeight dimension, whatever heightMeasureSpec
        // requests; width follows the default size rules for the incoming spec.
        val height = resources.getDimensionPixelSize(Dimens.buttonHeight)

        val count = childCount
        for (index in 0 until count) {
            val view = getChildAt(index)
            measureChild(view, widthMeasureSpec, height)
        }

        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    fun setText(value: String) {
        textView?.text = value
    }

    fun setTitle(@StringRes resId: Int) {
        textView?.setText(resId)
    }

    /**
     * Returns an empty string rather than null when no text view exists.
     */
    fun getText(): String = textView?.text?.toString() ?: ""

    fun setTextColor(@ColorInt color: Int) {
        textView?.setTextColor(color)
    }

}
