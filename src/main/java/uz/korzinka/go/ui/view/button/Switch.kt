/*
 * Styles a SwitchCompat: the constructor drops the default background, installs thumb and track
 * drawables, tints the track by checked state and applies the primary text appearance.
 * applyTrackTint reads one boolean from the switchButton styleable and recycles the TypedArray at
 * once. It uses that boolean only to pick the unchecked track color.
 */
package uz.korzinka.go.ui.view.button

import HD.Colors
import HD.Drawables
import HD.Styleables
import HD.Styles
import view.ext.setTextAppearanceRes

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

class Switch : SwitchCompat {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {

        // Removes whatever background the theme or the attributes gave the view.
        background = null

        thumbDrawable = ContextCompat.getDrawable(
            context,
            Drawables.switchThumb
        )

        trackDrawable = ContextCompat.getDrawable(
            context,
            Drawables.switchTrack
        )

        applyTrackTint(
            context = context,
            attrs = attrs
        )

        setTextAppearanceRes(Styles.primaryTextAppearance)
    }

    private fun createCheckedTintList(
        @ColorInt checked: Int,
        @ColorInt unchecked: Int
    ): ColorStateList {

        // Order matters because the first matching state set wins, so checked is tested first; the
        // negated entry matches every unchecked state, so the two rows cover all states.
        return ColorStateList(
            arrayOf(
                intArrayOf(
                    android.R.attr.state_checked
                ),
                intArrayOf(
                    -android.R.attr.state_checked
                )
            ),
            intArrayOf(
                checked,
                unchecked
            )
        )
    }

    private fun applyTrackTint(
        context: Context,
        attrs: AttributeSet?
    ) {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleables.switchButton,
            0,
            Styles.switchStyle
        )

        val enabled = typedArray.getBoolean(
            Styleables.switchButtonEnabled,
            true
        )

        typedArray.recycle()

        // The attribute does not call setEnabled; it only chooses the unchecked track color, so
        // false selects switchTrackDisabled.
        val enabledTrackTint = when(enabled) {

            true -> Colors.buttonBackgroundDisabled
            else -> Colors.switchTrackDisabled
        }

        trackTintList = createCheckedTintList(
            checked = ContextCompat.getColor(
                context,
                Colors.switchTrackChecked
            ),
            unchecked = ContextCompat.getColor(
                context,
                enabledTrackTint
            )
        )
    }
}
