/*
 * A RecyclerView that ignores flings and reports which item a SnapHelper has settled on.
 * attachSnapHelper first hooks the helper to this list, then adds a scroll listener. When
 * scrolling goes idle, the listener asks the helper for the snapped child, turns it into a
 * position through the layout manager, and calls the callback only when that position differs from
 * the last one it reported.
 */
package uz.korzinka.go.feature.card.settings.loyal.main.feature.menu.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

internal class CardBackgroundRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private class SnapScrollListener(
        private val snapHelper: SnapHelper,
        private val onChangePosition: (Int) -> Unit
    ) : OnScrollListener() {

        /**
         * Starts at -1, which equals RecyclerView.NO_POSITION, so an idle state with no snap view
         * before the first report stays silent.
         */
        private var lastPosition: Int = -1

        private fun findSnapPosition(view: RecyclerView): Int {
            // With no layout manager or no snapped child, the result is NO_POSITION, and that
            // value can still reach the callback if the last reported position was a real one.
            val lm = view.layoutManager ?: return RecyclerView.NO_POSITION
            val snapView = snapHelper.findSnapView(lm) ?: return RecyclerView.NO_POSITION
            return lm.getPosition(snapView)
        }

        private fun notifySnapChanged(view: RecyclerView) {
            val newPosition = findSnapPosition(view)
            // Repeated idle states on the same item, for example 3 then 3, fire the callback only
            // once.
            if (lastPosition != newPosition) {
                onChangePosition(newPosition)
                lastPosition = newPosition
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state is handled, so positions passed mid-drag or mid-settle are never
            // reported.
            if (newState == SCROLL_STATE_IDLE) {
                notifySnapChanged(recyclerView)
            }
        }
    }

    // Flinging is disabled.
    override fun fling(velocityX: Int, velocityY: Int): Boolean = false

    fun attachSnapHelper(
        snapHelper: SnapHelper,
        onChangePosition: (Int) -> Unit
    ) {
        snapHelper.attachToRecyclerView(this)
        // Each call adds one more listener, so calling this twice reports every change twice.
        addOnScrollListener(SnapScrollListener(snapHelper, onChangePosition))
    }
}
