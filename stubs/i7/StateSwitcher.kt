// Stand-in for the view state switcher library that the screens import as i7 (no registry serves it):
// shows the views of the chosen state and hides the views of the others.
package i7

import android.view.View

/** Told when the state of its entry comes on screen and when another state replaces it. */
interface StateListener {
    fun onEnter(state: StateEntry, previousState: StateEntry?)

    fun onExit(state: StateEntry, previousState: StateEntry?)
}

/** The views that show while a screen is in [state]; [listener] hears when it comes and goes. */
class StateEntry(
    val state: Any,
    val views: List<View>,
    val listener: StateListener? = null,
) {
    constructor(state: Any, view: View, listener: StateListener? = null) : this(state, listOf(view), listener)
}

/**
 * Switches a screen between its states: the views of the chosen state are shown, every other view
 * that some state lists is hidden (gone).
 */
class StateSwitcher(vararg entries: StateEntry) {

    private val entries = entries.toList()

    private var current: StateEntry? = null

    fun switchTo(state: Any) {
        val shown = entries.filter { it.state == state }.flatMap { it.views }
        entries.flatMap { it.views }.forEach { view ->
            view.visibility = if (view in shown) View.VISIBLE else View.GONE
        }
        val next = entries.firstOrNull { it.state == state }
        val previous = current
        if (next != null && next !== previous) {
            previous?.let { it.listener?.onExit(it, next) }
            next.listener?.onEnter(next, previous)
            current = next
        }
    }
}
