/*
 * View helpers for amount and label text. Each one writes into a TextView, either the group's
 * second child or the view itself, and shows, hides or colours it based on the value.
 */
package ui.format

import colors.OtpColors
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.content.ContextCompat

internal fun ViewGroup.setAmountText(text: String?) {
    // Only the exact string 0,00 is written and coloured with the zero-amount colour. Any other
    // text, or null, leaves the view unchanged.
    if (text == "0,00") {
        (getChildAt(1) as TextView).apply {
            setText(text)
            setTextColor(ContextCompat.getColor(context, OtpColors.zeroAmount))
        }
    }
}

internal fun ViewGroup.bindLabelGroup(
    state: String?,
    resourceId: Int
) {
    // A null state hides the whole group. Otherwise the value fills the resource's format
    // argument.
    state?.let {
        visibility = View.VISIBLE
        (getChildAt(1) as TextView).text = resources.getString(resourceId, it)
    } ?: run {
        visibility = View.GONE
    }
}

internal fun TextView.bindAmountText(
    state: String?,
    resourceId: Int
) {
    state?.let {
        visibility = View.VISIBLE
        // 0,00 is shown as it is, without the format resource. A value like 12,50 goes through
        // getString.
        text = if (it != "0,00") {
            resources.getString(resourceId, it)
        } else {
            state
        }
    } ?: run {
        visibility = View.GONE
    }
}
