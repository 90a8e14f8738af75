/*
 * A compound view that inflates the tag_view layout into itself and exposes its start icon, label
 * and end icon. setData tints both icons and fills the label background with the banner's
 * background color, then sets the label's text color and text.
 */
package ui.tagview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import banner.Banner
import ui.R

class TagView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val startIcon: ImageView
    private val label: TextView
    private val endIcon: ImageView

    init {
        // Because this is passed as the root, the layout is attached here and v is this view
        // itself.
        val v = inflate(context, R.layout.tag_view, this)

        startIcon = v.findViewById(R.id.startIcon)
        label = v.findViewById(R.id.label)
        endIcon = v.findViewById(R.id.endIcon)
    }

    val start: ImageView
        get() = startIcon

    val text: TextView
        get() = label

    val end: ImageView
        get() = endIcon

    fun setData(tag: Banner) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, and it does
        // so before any child view is changed.
        val backgroundColor = Color.parseColor(tag.backgroundColor)
        val textColor = Color.parseColor(tag.textColor)
        startIcon.imageTintList = ColorStateList.valueOf(backgroundColor)
        endIcon.imageTintList = ColorStateList.valueOf(backgroundColor)
        label.setBackgroundColor(backgroundColor)
        label.setTextColor(textColor)
        label.text = tag.text
    }
}
