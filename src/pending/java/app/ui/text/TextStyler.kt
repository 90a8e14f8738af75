/*
 * Switches a text view between its on and off look, setting text, colour and a trailing icon
 * together.
 */
package app.ui.text

import android.widget.TextView
import androidx.core.content.ContextCompat
import colors.OtpColors
import iconres.Icons
import strings.OtpStrings
import viewext.setCompoundDrawables

fun TextView.applyStyle(active: Boolean) {
    val (textStringRes, drawableRes) = if (active) {
        OtpStrings.ON_TEXT to Icons.ON_ICON
    } else {
        OtpStrings.OFF_TEXT to Icons.OFF_ICON
    }

    val colorName = if (active) {
        OtpColors.ENABLED
    } else {
        OtpColors.DISABLED
    }
    setText(textStringRes)
    setTextColor(ContextCompat.getColor(context, colorName))
    // Only the end (right) drawable is set; start, top and bottom are cleared to null.
    setCompoundDrawables(null, null, drawableRes, null)
}
