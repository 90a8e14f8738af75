/*
 * Tracks which card a snapping RecyclerView has settled on and calls the callback only when that
 * position changes. On each scroll-state change it asks the SnapHelper for the current snap view
 * and turns it into an adapter position. It reports that position only if it differs from the last
 * one reported.
 */
package app.cards.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class CardSnapListener(
    private val snapHelper: SnapHelper,
    private val onCardSelected: (Int) -> Unit
): RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, so the first card being centred is not reported as a selection.
     */
    private var selectedPosition = 0


    /**
     * Runs on every state change, such as dragging, settling and idle, so the same position can
     * come in several times; notifySelection drops the repeats.
     */
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        notifySelection(rv)
    }

    private fun notifySelection(rv: RecyclerView) {
        val c1 = snapHelper.findCenteredPosition(rv)

        if (selectedPosition != c1) {
            onCardSelected(c1)
            selectedPosition = c1
        }
    }

    /**
     * Returns RecyclerView.NO_POSITION when the view has no layout manager or the helper finds no
     * snap view.
     */
    fun SnapHelper.findCenteredPosition(rv: RecyclerView): Int {
        val layoutManager = rv.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

}
