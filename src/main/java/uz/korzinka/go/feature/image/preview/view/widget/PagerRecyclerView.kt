/*
 * A RecyclerView that ignores flings and reports which page a SnapHelper settles on.
 * attachSnapHelper binds the helper to this view and adds a scroll listener. Each time scrolling
 * goes idle, the listener asks the helper for its snap view and maps that view to an adapter
 * position. It calls the callback only when that position differs from the last one it reported.
 */
package uz.korzinka.go.feature.image.preview.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class PagerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    fun attachSnapHelper(snapHelper: SnapHelper, onChangePosition: (Int) -> Unit) {
        snapHelper.attachToRecyclerView(this)
        // Each call adds one more listener, so calling this twice reports every page change twice.
        addOnScrollListener(SnapPositionListener(snapHelper, onChangePosition))
    }

    // Flinging is disabled; paging is driven by the snap helper.
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return false
    }

    private class SnapPositionListener(
        private val snapHelper: SnapHelper,
        private val onChangePosition: (Int) -> Unit
    ) : OnScrollListener() {
        /**
         * This starts at -1, the same value as NO_POSITION. The first idle state therefore reports
         * any real position, but stays silent if no snap view is found.
         */
        private var lastPosition = -1

        private fun findSnappedPosition(recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager ?: return NO_POSITION

            val snapView = snapHelper.findSnapView(layoutManager) ?: return NO_POSITION

            return layoutManager.getPosition(snapView)
        }

        private fun dispatchPositionChange(recyclerView: RecyclerView) {
            val snappedPosition = findSnappedPosition(recyclerView)
            // NO_POSITION counts as a change. For example, position 3 followed by no snap view
            // sends -1 to the callback.
            if (lastPosition != snappedPosition) {
                onChangePosition.invoke(snappedPosition)
                lastPosition = snappedPosition
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) {
                dispatchPositionChange(recyclerView)
            }
        }
    }
}
