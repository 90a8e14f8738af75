/*
 * A chip group that rebuilds its chips from a list of tags and sends the whole checked set to a
 * single listener on every toggle. The tags only change when showBadges is called again. The
 * listener can be set before or after the chips exist, because each chip reads the current
 * listener field at the moment it fires.
 */
package app.badges

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The rank screen's tags ([Badge]s) as checkable chips; every check change reports the checked
 * tags as their place and label.
 */
class BadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChipGroup(context, attrs) {

    /**
     * Starts as a no-op, so toggles that happen before a listener is set are dropped.
     */
    private var afterBadgeSelected: (List<Pair<Int, String>>) -> Unit = {}

    fun setAfterBadgeSelectedListener(listener: (List<Pair<Int, String>>) -> Unit) {
        afterBadgeSelected = listener
    }

    fun showBadges(badges: List<Badge>) {
        // Old chips are cleared first, so the reported indices always count from 0 in the latest
        // list.
        removeAllViews()
        badges.forEach { badge ->
            addView(Chip(context).apply {
                text = badge.label
                isCheckable = true
                setOnCheckedChangeListener { _, _ -> afterBadgeSelected(checkedBadges()) }
            })
        }
    }

    /**
     * The index is the chip's position among the group's children, which matches the tag's place
     * in the list given to showBadges. For example, with tags A, B, C and both B and C checked, it
     * reports [(1, "B"), (2, "C")].
     */
    private fun checkedBadges(): List<Pair<Int, String>> =
        children.mapIndexedNotNull { index, view ->
            (view as Chip).takeIf { it.isChecked }?.let { index to it.text.toString() }
        }.toList()
}
