/*
 * Builds a clickable single-label button from a FrameLayout with one centered text view.
 * applyAttributes reads the tertiaryButton styleable, stores the text appearance and creates the
 * text view. It then sets the view's text, an enabled/disabled text color list and a tinted ripple
 * background over a fixed shape. The public methods act on that text view afterwards, including
 * adding compound drawables with a fixed padding.
 */
package uz.korzinka.go.ui.view.button

import HD.Colors
import HD.Dimens
import HD.Drawables
import HD.Styleables
import HD.Styles
import view.ext.setTextAppearanceRes
import ui.ripple.RippleUtils
import typedtext.getStringOrResId

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class TeritaryButton : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {

        applyAttributes(
            context = context,
            attrs = attrs
        )

        isClickable = true
    }

    // views
    private var textView: TextView? = null

    // props
    private var textStyleRes: Int? = null

    // functions
    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {

        context.obtainStyledAttributes(
            attrs,
            Styleables.tertiaryButton,
            0,
            Styles.tertiaryButtonStyle
        ).apply {

            val enabledBackgroundColor = getColor(
                Styleables.tertiaryButtonBackgroundColor,
                ContextCompat.getColor(
                    context,
                    Colors.tertiaryBackground
                )
            )

            // Without these attributes, the disabled background falls back to buttonBackground and
            // the disabled text falls back to tertiaryBackground, the same resource as the enabled
            // background.
            val disabledBackgroundColor = getColor(
                Styleables.tertiaryButtonDisabledBackgroundColor,
                ContextCompat.getColor(
                    context,
                    Colors.buttonBackground
                )
            )

            val disabledCustomContentColor = getColor(
                Styleables.tertiaryButtonDisabledTextColor,
                ContextCompat.getColor(
                    context,
                    Colors.tertiaryBackground
                )
            )

            val enabledCustomContentColor = getColor(
                Styleables.tertiaryButtonTextColor,
                ContextCompat.getColor(
                    context,
                    Colors.tertiaryText
                )
            )

            // This must be read before prepareTextView runs, because that method applies
            // textStyleRes; without the attribute it falls back to Styles.tertiaryTextAppearance,
            // so it is non-null from here on.
            textStyleRes = getResourceId(
                Styleables.tertiaryButtonTextAppearance,
                Styles.tertiaryTextAppearance
            )

            // The this@ qualifiers bind these names to the button rather than to the TypedArray
            // that apply makes the receiver.
            this@TeritaryButton.textView = prepareTextView().also {
                this@TeritaryButton.addView(it)
            }

            if (hasValue(Styleables.tertiaryButtonText)) {

                this@TeritaryButton.textView?.text = getStringOrResId(
                    Styleables.tertiaryButtonText,
                    context
                )
            }

            // Nothing below reads the TypedArray; the color lists use only the local values
            // captured above.
            recycle()

            // The color is set after the text appearance, so this disabled/enabled list replaces
            // any color that appearance defines.
            this@TeritaryButton.textView?.setTextColor(
                RippleUtils.createColorStateList(
                    disabledCustomContentColor,
                    enabledCustomContentColor
                )
            )

            background = RippleUtils.createRippleDrawable(
                context = context,
                color = enabledBackgroundColor,
                iconId = Drawables.tertiaryButtonShape
            )

            backgroundTintList = RippleUtils.createColorStateList(
                colorOut = disabledBackgroundColor,
                colorIn = enabledBackgroundColor
            )
        }
    }

    private fun prepareTextView(): TextView {

        val paddingHorizontal = resources.getDimensionPixelSize(
            Dimens.tertiaryButtonPaddingHorizontal
        )

        val paddingVertical = resources.getDimensionPixelSize(
            Dimens.tertiaryButtonPaddingVertical
        )

        return AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            // The label copies the button's pressed and enabled state, and that state drives its
            // color list.
            isDuplicateParentStateEnabled = true
            isSaveEnabled = false

            // These FrameLayout params give the label full width and a height that wraps the text,
            // centered vertically when the button is taller than the label.
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }

            textStyleRes?.let { setTextAppearanceRes(it) }

            setPaddingRelative(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
        }

    }

    /**
     * An id of 0 leaves that side without a drawable. For example, setCompoundDrawables(leftId =
     * icon) shows the icon on the physical left rather than the start, even in right-to-left
     * layouts. The padding is set on every call, even when all ids are 0.
     */
    fun setCompoundDrawables(
        @DrawableRes leftId: Int = 0,
        @DrawableRes topId: Int = 0,
        @DrawableRes rightId: Int = 0,
        @DrawableRes bottomId: Int = 0,
    ) {
        val padding = resources.getDimensionPixelSize(Dimens.tertiaryButtonDrawablePadding)

        textView?.setCompoundDrawablesWithIntrinsicBounds(
            leftId,
            topId,
            rightId,
            bottomId
        )

        textView?.compoundDrawablePadding = padding
    }

    // getters - setters
    fun getText(): String =
        textView?.text?.toString().orEmpty()

    fun setText(text: String) {
        textView?.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        // This replaces the state list, so the text keeps this color when the button is disabled
        // too.
        textView?.setTextColor(color)
    }

    fun setTitle(@StringRes resId: Int) {
        textView?.setText(resId)
    }
}
