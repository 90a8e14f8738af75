/*
 * Adds bottom spacing under the last item of a SectionAdapter list when that item has view type 4,
 * and no offset anywhere else.
 */
package app.stories.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decor.OffsetDecor
import app.res.DimenRes
import app.adapter.SectionAdapter

class BottomSpacingDecoration : OffsetDecor {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val context = view.context
        val viewHolder = recyclerView.getChildViewHolder(view)
        // Throws ClassCastException if the list's adapter is not a SectionAdapter.
        val sectionAdapter = recyclerView.adapter as SectionAdapter
        val viewType = viewHolder.itemViewType
        val position = viewHolder.absoluteAdapterPosition
        // Example: with 10 items, only position 9 with type 4 gets the primary dimension; position
        // 8, or position 9 of another type, gets 0.
        val bottomOffset = if (viewType == 4 && position == sectionAdapter.itemCount - 1) {
            context.resources.getDimensionPixelSize(DimenRes.dimenPrimary)
        } else {
            0
        }
        outRect.set(0, 0, 0, bottomOffset)
    }
}
