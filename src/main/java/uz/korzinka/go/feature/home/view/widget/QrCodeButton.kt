/*
 * Round QR button that starts disabled and is enabled from outside. Its background is a ripple
 * over a shape tinted with the background color. A two-state tint list then recolors that
 * background according to whether the button is enabled.
 */
package uz.korzinka.go.feature.home.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import colors.OtpColors
import home.IconIds
import icons.DrawableRes
import theme.ThemeAttrs
import app.model2.resolveThemeColor

class QrCodeButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        isClickable = true
        // The button starts disabled until setQrEnabled is called, so the disabled tint applies at
        // first.
        isEnabled = false
        scaleType = ScaleType.CENTER
        // Colors are applied before the icon is set; the two steps do not depend on each other.
        applyColors()
        setQrIcon()
    }

    private fun applyColors() {
        val backgroundColor = ContextCompat.getColor(context, OtpColors.backgroundColor)
        val iconColor = ContextCompat.getColor(context, OtpColors.tintColor)

        background = createRipple(backgroundColor)
        // The background tint list overrides the background color per state.
        backgroundTintList = createTintList(iconColor, backgroundColor)
    }

    private fun setQrIcon() {
        setImageResource(DrawableRes.qrCodeImage)
    }

    /**
     * The ripple color is the theme's ripple color with alpha 40 out of 255.
     */
    private fun createRipple(color: Int): RippleDrawable {
        // Theme color with alpha 40 as the ripple color
        val mask = ColorStateList.valueOf(ColorUtils.setAlphaComponent(context.resolveThemeColor(ThemeAttrs.rippleColor), 40))
        val shape = ContextCompat.getDrawable(context, IconIds.qrButtonShape)
        // SRC_ATOP paints the color only over the shape's existing pixels, keeping its outline.
        shape?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // The shape is the ripple's content layer and no separate mask layer is given; if the
        // drawable is missing, the ripple has no content.
        return RippleDrawable(mask, shape, null)
    }

    private fun createTintList(iconColor: Int, backgroundColor: Int): ColorStateList {
        // ColorStateList takes the first state set that matches. An enabled button gets
        // backgroundColor; a disabled one matches the negated state and gets iconColor.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(backgroundColor, iconColor)
        return ColorStateList(states, colors)
    }
}
