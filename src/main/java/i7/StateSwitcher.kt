package i7

import android.view.View

/** The views that show while a screen is in [state]. */
class StateEntry(
    val state: Any,
    val views: List<View>,
)

/**
 * Switches a screen between its states: the views of the chosen state are shown, every other view
 * that some state lists is hidden (gone).
 */
class StateSwitcher(vararg entries: StateEntry) {

    private val entries = entries.toList()

    fun switchTo(state: Any) {
        val shown = entries.filter { it.state == state }.flatMap { it.views }
        entries.flatMap { it.views }.forEach { view ->
            view.visibility = if (view in shown) View.VISIBLE else View.GONE
        }
    }
}
