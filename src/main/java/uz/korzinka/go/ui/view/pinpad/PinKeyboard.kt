/*
 * Builds a numeric PIN keypad as four stacked rows: three rows holding keys 1 to 9 and a bottom
 * row holding a biometric icon, key 0 and a back icon. Every key sits in a frame with weight 1, so
 * the three columns of each row share its width equally. All digit keys report through one
 * replaceable callback, while each icon button keeps its own click listener. Both icon buttons
 * start hidden and appear only after the matching visibility setter is called with true.
 */
package uz.korzinka.go.ui.view.pinpad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import uikit.ExportTarget
import uikit.FeedbackDetailsHost
import uikit.StoreExecutor
import view.ext.resolveAttributeResId
import view.ext.setTextAppearanceRes

class PinKeyboard(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Starts as a no-op, so a digit tap made before setDigitListener is called is silently
     * dropped.
     */
    private var digitListener: (Int) -> Unit = {}
    /**
     * Both icon buttons must be declared above the init block, because property initializers run
     * in source order and buildLayout adds these views to the bottom row.
     */
    private val biometricButton = createIconButton(StoreExecutor.biometricIcon)
    private val backButton = createIconButton(StoreExecutor.backIcon)

    init {
        orientation = VERTICAL
        buildLayout()
    }

    private fun buildLayout() {
        repeat(3) { row ->
            val layout = LinearLayout(context).apply {
                // Weight 1 on each row, with WRAP_CONTENT height, makes the four rows share any
                // spare vertical space equally.
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    1f
                )
                orientation = HORIZONTAL
            }
            repeat(3) { column ->
                layout.addView(createDigitButton(row * 3 + column + 1))
            }
            addView(layout)
        }

        // Bottom row: biometric button, zero, back button
        val row = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1f
            )
            orientation = HORIZONTAL
        }
        // Each icon keeps its weighted frame even while the icon is GONE, so key 0 stays in the
        // middle column whether or not the icons are shown.
        row.addView(wrapInFrame(row.context, biometricButton))
        row.addView(createDigitButton(0))
        row.addView(wrapInFrame(row.context, backButton))
        addView(row)
    }

    private fun createDigitButton(digit: Int): View {
        return wrapInFrame(context, TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            setTextAppearanceRes(ExportTarget.digitTextAppearance)
            val padding = resources.getDimensionPixelSize(FeedbackDetailsHost.keyPadding)
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(
                resolveAttributeResId(android.R.attr.selectableItemBackgroundBorderless)
            )
            text = digit.toString()
            // The lambda reads digitListener when the key is tapped, not when it is built, so a
            // later setDigitListener also applies to keys that already exist.
            setOnClickListener { digitListener(digit) }
        })
    }

    private fun createIconButton(iconRes: Int): ImageView {
        return ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            // Hidden by default; the host must call setBiometricVisible or setBackPressVisible to
            // show these buttons.
            visibility = GONE
            val padding = resources.getDimensionPixelSize(FeedbackDetailsHost.keyPadding)
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(
                resolveAttributeResId(android.R.attr.selectableItemBackgroundBorderless)
            )
            setImageResource(iconRes)
        }
    }

    fun setBackPressListener(block: () -> Unit) {
        // Replaces any earlier back listener rather than adding a second one.
        backButton.setOnClickListener { block() }
    }

    fun setBiometricListener(block: () -> Unit) {
        biometricButton.setOnClickListener { block() }
    }

    fun setDigitListener(block: (Int) -> Unit) {
        digitListener = block
    }

    fun setBackPressVisible(isVisible: Boolean) {
        backButton.isVisible = isVisible
    }

    fun setBiometricVisible(isVisible: Boolean) {
        biometricButton.isVisible = isVisible
    }

    private companion object {
        // Gives each key an equal share of the row width.
        fun wrapInFrame(context: Context, view: View): View {
            return FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                addView(view)
            }
        }
    }
}
