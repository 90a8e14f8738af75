/*
 * Turns off flinging and reports which item a SnapHelper settles on. attachSnapHelper attaches the
 * helper and adds a listener. Each time scrolling becomes idle, the listener looks up the adapter
 * position of the snap view and calls the callback only when that position differs from the last
 * one reported.
 */
package uz.korzinka.go.feature.promotion.details.feature.overview.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    fun attachSnapHelper(
        snapHelper: SnapHelper,
        onChangePosition: (Int) -> Unit,
    ) {
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(SnapScrollListener(snapHelper, onChangePosition))
    }

    /**
     * Returning false means no fling is started, whatever the velocity.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return false
    }

    private class SnapScrollListener(
        private val snapHelper: SnapHelper,
        private val onChangePosition: (Int) -> Unit,
    ) : OnScrollListener() {
        /**
         * Starts at NO_POSITION, so the first idle state reports any valid position. NO_POSITION
         * is itself reported if the snap view disappears after a valid one.
         */
        private var lastPosition: Int = NO_POSITION

        private fun findSnapPosition(view: RecyclerView): Int {
            val lm = view.layoutManager ?: return NO_POSITION
            val snapView = snapHelper.findSnapView(lm) ?: return NO_POSITION
            return lm.getPosition(snapView)
        }

        private fun notifySnapPosition(view: RecyclerView) {
            val position = findSnapPosition(view)
            if (lastPosition != position) {
                onChangePosition(position)
                lastPosition = position
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) {
                notifySnapPosition(recyclerView)
            }
        }
    }
}
