/*
 * Connects an ActivityList to RecyclerView's decoration hooks. Item offsets, drawing below the
 * items and drawing above the items each call the base method first and then the matching
 * ActivityList method.
 */
package decor

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemDecoration(
    private val decorsBridge: ActivityList
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call resets outRect to zero, so the offsets come only from decorsBridge.
        super.getItemOffsets(outRect, view, parent, state)
        decorsBridge.offsets(outRect, view, parent, state)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        decorsBridge.drawUnder(canvas, parent, state)
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)
        decorsBridge.drawOver(canvas, parent, state)
    }
}
