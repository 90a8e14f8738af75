/*
 * Turns an AppCompatImageView into a clickable icon button: its constructor reads a background
 * color and a tint from attributes, falling back to Styles.defaultImageButtonStyle and then to
 * OtpColors resources, and installs a ripple background with a tint state list. The image is drawn
 * unscaled in the center, inside equal imageButtonPadding on all four sides.
 */
package uz.korzinka.go.ui.view.button

import uikit.ButtonAttrs
import uikit.Dimens
import uikit.Drawables
import colors.OtpColors
import uikit.Styles
import ui.ripple.RippleUtils
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

class ImageButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatImageView(context, attributeSet) {

    init {
        initAttributes(context, attributeSet)

        isClickable = true
        scaleType = ScaleType.CENTER
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            ButtonAttrs.imageButtonStyleable,
            0,
            Styles.defaultImageButtonStyle
        )

        val backgroundColor = typedArray.getColor(
            ButtonAttrs.imageBackgroundColorAttr,
            ContextCompat.getColor(context, OtpColors.buttonPressedTint)
        )
        val tintColor = typedArray.getColor(ButtonAttrs.imageTintAttr, ContextCompat.getColor(context, OtpColors.imageTint))

        // Recycled right after both colors are read; everything below uses only the local values.
        typedArray.recycle()

        background =
            RippleUtils.createRippleDrawable(context, backgroundColor, Drawables.imageButtonBackground)
        backgroundTintList =
            RippleUtils.createColorStateList(tintColor, backgroundColor)

        val padding = resources.getDimensionPixelSize(Dimens.imageButtonPadding)
        setPadding(padding, padding, padding, padding)
    }

}
