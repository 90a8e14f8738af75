/*
 * Sets each grid item's spacing from its view type and its span index. Types 1, 2 and 3 get
 * horizontal offsets, and type 1 also gets a top offset. Every other type, the footer's 4 among
 * them, gets none. The bottom offset is always zero.
 */
package app.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.values.DimensionValues
import decor.OffsetDecor

class GridSpacingDecoration : OffsetDecor {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        with(view.context) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            val itemViewType = viewHolder.itemViewType
            // This cast needs a GridLayoutManager; under another layout manager it throws
            // ClassCastException.
            val lp = viewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
            // Span index 0 is the item's first column, which decides whether its left offset is
            // medium or small.
            val viewPosition = lp.spanIndex
            val spacingMedium = resources.getDimensionPixelSize(DimensionValues.spacingMedium)
            val spacingSmall = resources.getDimensionPixelSize(DimensionValues.spacingSmall)

            // Example: a type 2 or 3 item gets medium on the left and medium on the right in span
            // 0, and small on the left with medium on the right in span 1.
            val left = when (itemViewType) {
                1, 2, 3 -> if (viewPosition == 0) spacingMedium else spacingSmall
                else -> 0
            }
            val top = if (itemViewType == 1) resources.getDimensionPixelSize(DimensionValues.spacingLarge) else 0
            // Type 1 in span 0 is the only case with a small right offset. Along with its medium
            // left and large top, that gives medium, large, small and 0 for left, top, right and
            // bottom.
            val right = when (itemViewType) {
                1, 2, 3 -> if (viewPosition == 0 && itemViewType == 1) spacingSmall else spacingMedium
                else -> 0
            }
            outRect.set(left, top, right, 0)
        }
    }
}
