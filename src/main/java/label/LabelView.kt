/*
 * A label view that inflates its own layout and forwards background and text to the inner
 * TextView.
 */
package label

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import labelkit.R
import view.ext.setCompoundDrawables

@SuppressLint("ViewConstructor")
internal class LabelView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = theme.R.attr.labelViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Keeps the resource id and applies it to the inner TextView. The default of 0 is never
     * applied because the setter is not called at construction.
     */
    var backgroundRes: Int = 0
        set(value) {
            field = value
            textView.setBackgroundResource(value)
        }
    var text: CharSequence?
        get() = textView.text
        set(value) {
            // Every text assignment also sets the top icon again.
            textView.text = value
            textView.setCompoundDrawables(
                topDrawableResId = R.drawable.ic_label
            )
        }

    /**
     * view_label is attached to this frame, then label_text is looked up inside it.
     */
    private val textView: TextView = inflate(context, R.layout.view_label, this)
        .findViewById(R.id.label_text)
}
