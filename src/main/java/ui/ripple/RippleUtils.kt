/*
 * Helpers that build a tinted icon with a theme-coloured ripple and a two-state colour list for
 * enabled and disabled views.
 */
package ui.ripple

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.RippleDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.model2.resolveThemeColor

object RippleUtils {

/**
 * Creates a [RippleDrawable] over the drawable [iconId] tinted with [color].
 */
fun createRippleDrawable(context: Context, @ColorInt color: Int, @DrawableRes iconId: Int): RippleDrawable {
    // The theme highlight colour has its alpha set to 40 of 255, which is about 16% opacity,
    // whatever alpha the theme gives it.
    val rippleColor = ColorStateList.valueOf(
        ColorUtils.setAlphaComponent(context.resolveThemeColor(android.R.attr.colorControlHighlight), 40),
    )
    return RippleDrawable(
        rippleColor,
        ContextCompat.getDrawable(context, iconId)?.apply {
            // MULTIPLY tints the icon pixels by color; if getDrawable returns null, the ripple has
            // no content layer.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        },
        null
    )
}

fun createColorStateList(@ColorInt colorOut: Int, @ColorInt colorIn: Int): ColorStateList {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled),
    )
    // State specs match top-down, so enabled views get colorIn and disabled views get colorOut;
    // this array must stay in the same order as states.
    val colors = intArrayOf(colorIn, colorOut)
    return ColorStateList(states, colors)
}
}
