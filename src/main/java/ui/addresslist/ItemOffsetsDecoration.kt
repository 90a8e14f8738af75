/*
 * Sets the spacing around each row. The left and right sides get the horizontal item margin. The
 * top gets the vertical margin unless the row is first, and the bottom gets it unless the row is
 * last.
 */
package ui.addresslist

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decor.OffsetDecor
import res.dimen
import ru.surfstudio.android.easyadapter.EasyAdapter

class ItemOffsetsDecoration : OffsetDecor {

    private var topOffset: Int? = null
    private var bottomOffset: Int? = null

    private fun dimenTop(context: Context) =
        context.resources.getDimensionPixelSize(dimen.item_margin_horizontal)

    private fun dimenBottom(context: Context) =
        context.resources.getDimensionPixelSize(dimen.item_margin_vertical)

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val context = view.context
        // This cast needs the RecyclerView's adapter to be an EasyAdapter.
        val adapter = recyclerView.adapter as EasyAdapter
        val itemPos = recyclerView.getChildViewHolder(view).adapterPosition
        val lastPos =  adapter.itemCount - 1

        // topOffset holds the horizontal margin and is used for the left and right sides.
        topOffset = dimenTop(context)
        bottomOffset = dimenBottom(context)

        // The arguments are left, top, right, bottom. For example, with three items, row 0 gets
        // top 0, and row 2 gets bottom 0.
        outRect.set(
            topOffset ?: 0,
            if(itemPos!=0) bottomOffset ?: 0 else 0, // no top spacing for the first item
            topOffset ?: 0,
            if(itemPos!=lastPos) bottomOffset ?: 0 else 0 // no bottom spacing for the last item
        )
    }
}
