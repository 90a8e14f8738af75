package decor

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.B_2
import androidx.recyclerview.widget.RecyclerView.o_2

/**
 * Each override calls the superclass first and then hands the same arguments to decorsBridge.
 */
class ItemDecoration(
    private val decorsBridge: ActivityList
) : o_2() {

    override fun d(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: B_2
    ) {
        super.d(outRect, view, parent, state)
        // Runs after the super call, so the bridge's changes to outRect are the ones that remain.
        decorsBridge.offsets(outRect, view, parent, state)
    }

    override fun f(
        canvas: Canvas,
        parent: RecyclerView,
        state: B_2
    ) {
        super.f(canvas, parent, state)
        decorsBridge.drawUnder(canvas, parent, state)
    }

    override fun h(
        canvas: Canvas,
        parent: RecyclerView,
        state: B_2
    ) {
        super.h(canvas, parent, state)
        decorsBridge.drawOver(canvas, parent, state)
    }
}
