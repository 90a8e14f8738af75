/*
 * Builds a clickable two-line button: a vertical LinearLayout holding a secondary and a primary
 * text view. The constructor calls applyAttributes, which reads the secondButton styleable,
 * creates and adds both views, and sets their text and appearance. It then installs
 * enabled/disabled color lists for the text and a tinted ripple background over a shape that an
 * attribute selects. onMeasure forces a fixed height from a dimension resource, and the public
 * getters and setters act on the two text views created in applyAttributes.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updatePaddingRelative

class SecondButton: LinearLayout {

    /**
     * This is the only constructor; when attrs is null, every value comes from secondButtonStyle
     * and the fallback resources.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {

        applyAttributes(context, attrs)

        orientation = VERTICAL

        // Touches land on this layout because plain text views are not clickable; the children
        // copy this view's state instead of handling touches.
        isClickable = true
    }

    // views
    private var primaryTextView: TextView? = null
    private var secondaryTextView: TextView? = null

    // functions
    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {

        // defStyleAttr is 0, so values come from the XML attributes and then from the
        // secondButtonStyle default style, with no theme attribute consulted.
        context.obtainStyledAttributes(
            attrs,
            Styleables.secondButton,
            0,
            Styles.secondButtonStyle
        ).apply {

            val hasTransparentTopRightRadius = getBoolean(Styleables.secondButtonTransparentTopRight, false)
            val roundedCornersResId = when(hasTransparentTopRightRadius) {
                true -> Drawables.secondButtonShapeTransparentTopRight
                else -> Drawables.secondButtonShape
            }

            // Colors
            val enabledBackgroundColor = getColor(Styleables.secondButtonBackgroundColor,
                ContextCompat.getColor(context, Colors.buttonBackground)
            )

            // Each color takes the attribute value when present and otherwise a fallback color
            // resource; the secondary line falls back to the same buttonText color as the primary
            // line.
            val disabledBackgroundColor = getColor(Styleables.secondButtonDisabledBackgroundColor,
                ContextCompat.getColor(context, Colors.buttonBackgroundDisabled)
            )

            val disabledTextColor = getColor(Styleables.secondButtonDisabledTextColor,
                ContextCompat.getColor(context, Colors.buttonTextDisabled)
            )

            val enabledPrimaryTextColor = getColor(Styleables.secondButtonTextColor,
                ContextCompat.getColor(context, Colors.buttonText)
            )

            val enabledSecondaryTextColor = getColor(Styleables.secondButtonSecondaryTextColor,
                ContextCompat.getColor(context, Colors.buttonText)
            )

            // secondary text
            secondaryTextView = prepareSecondaryTextView().also {
                // The secondary view is added first, so it sits above the primary line in the
                // vertical layout; swapping these two blocks swaps the lines.
                addView(it)
            }

            // primary text
            primaryTextView = prepareTextView().also {
                addView(it)
            }

            if (hasValue(Styleables.secondButtonText)) {
                primaryTextView?.text = getStringOrResId(Styleables.secondButtonText, context)
            }

            // This is applied after the default appearance from prepareTextView, so its values
            // override that default.
            if (hasValue(Styleables.secondButtonTextAppearance)) {
                primaryTextView?.setTextAppearanceRes(
                    getResourceId(Styleables.secondButtonTextAppearance, -1)
                )
            }

            if (hasValue(Styleables.secondButtonSecondaryText)) {
                secondaryTextView?.text = getStringOrResId(Styleables.secondButtonSecondaryText, context)
            }

            if (hasValue(Styleables.secondButtonSecondaryTextAppearance)) {
                secondaryTextView?.setTextAppearanceRes(
                    getResourceId(Styleables.secondButtonSecondaryTextAppearance, -1)
                )
            }

            // The TypedArray is not read after this call; the remaining steps use only the local
            // values read above.
            recycle()

            // The color is set after the text appearances, so this disabled/enabled list replaces
            // any color those appearances define.
            primaryTextView?.setTextColor(
                RippleUtils.createColorStateList(
                    disabledTextColor,
                    enabledPrimaryTextColor
                )
            )

            secondaryTextView?.setTextColor(
                RippleUtils.createColorStateList(
                    disabledTextColor,
                    enabledSecondaryTextColor
                )
            )

            background = RippleUtils.createRippleDrawable(
                context = context,
                color = enabledBackgroundColor,
                iconId = roundedCornersResId
            )

            backgroundTintList = RippleUtils.createColorStateList(
                colorOut = disabledBackgroundColor,
                colorIn = enabledBackgroundColor
            )
        }
    }

    private fun prepareTextView(): TextView {

        val paddingHorizontal = resources.getDimensionPixelSize(Dimens.secondButtonPaddingHorizontal)

        return AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            // The text follows the button's pressed and enabled state rather than its own, which
            // is what drives its color list.
            isDuplicateParentStateEnabled = true
            isSaveEnabled = false

            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )

            setTextAppearanceRes(Styles.primaryTextAppearance)

            updatePaddingRelative(
                start = paddingHorizontal,
                end = paddingHorizontal
            )
        }
    }

    private fun prepareSecondaryTextView(): TextView {

        // Only the secondary line adds top and bottom padding, and that padding is taken inside
        // its half of the height.
        val paddingTop = resources.getDimensionPixelSize(Dimens.secondButtonSecondaryPaddingTop)
        val paddingBottom = resources.getDimensionPixelSize(Dimens.secondButtonSecondaryPaddingBottom)
        val paddingHorizontal = resources.getDimensionPixelSize(Dimens.secondButtonPaddingHorizontal)

        return AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            isDuplicateParentStateEnabled = true
            isSaveEnabled = false

            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )

            setTextAppearanceRes(Styles.secondaryTextAppearance)

            setPaddingRelative(
                paddingHorizontal,
                paddingTop,
                paddingHorizontal,
                paddingBottom
            )
        }
    }

    // the height always comes from the dimension resource
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelSize(Dimens.secondButtonHeight)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        // getDefaultSize returns the spec size for both AT_MOST and EXACTLY, so a wrap_content
        // button with 300px available is 300px wide; only UNSPECIFIED falls back to
        // suggestedMinimumWidth.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    // getters
    fun getText(): String =
        primaryTextView?.text?.toString().orEmpty()

    /**
     * Both getters return an empty string when the view or its text is null.
     */
    fun getSecondaryText(): String =
        secondaryTextView?.text?.toString().orEmpty()

    // setters
    fun setText(text: String) {
        primaryTextView?.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        // This replaces the disabled/enabled list with one color for every state, so the line no
        // longer changes color when the button is disabled.
        primaryTextView?.setTextColor(color)
    }

    fun setSecondaryText(text: String) {
        secondaryTextView?.text = text
    }

    fun setSecondaryText(@StringRes id: Int) {
        secondaryTextView?.setText(id)
    }

    fun setSecondaryTextColor(@ColorInt color: Int) {
        secondaryTextView?.setTextColor(color)
    }

    fun setTitle(@StringRes resId: Int) {
        primaryTextView?.setText(resId)
    }
}
