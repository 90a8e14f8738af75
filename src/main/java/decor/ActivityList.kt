package decor

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the passes of [ItemDecoration] to the decors [DecorBuilder] collected. An item takes the
 * decors registered for its view type and those registered for every type (-1).
 */
class ActivityList(
    private val itemDecors: List<PromotionDetailsOverviewIntent>,
    private val underDecors: List<PromotionDetailsOverviewIntent>,
    private val drawDecors: List<PromotionDetailsOverviewIntent>,
    private val overDecors: List<PromotionDetailsOverviewIntent>,
    private val offsetDecors: List<PromotionDetailsOverviewIntent>,
) {

    private fun List<PromotionDetailsOverviewIntent>.forType(viewType: Int) =
        filter { it.type == -1 || it.type == viewType }

    private fun viewTypeOf(view: View, parent: RecyclerView): Int =
        parent.getChildViewHolder(view)?.itemViewType ?: -1

    /** The offsets of [view]: the offset decor of its view type, else the one for every type. */
    fun offsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewType = viewTypeOf(view, parent)
        val decor = offsetDecors.firstOrNull { it.type == viewType } ?: offsetDecors.firstOrNull { it.type == -1 }
        (decor?.module as? OffsetDecor)?.getItemOffsets(outRect, view, parent, state)
    }

    /** Under the items: for each item shown, its item, under and draw decors, in that order. */
    fun drawUnder(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawItems(canvas, parent, state, itemDecors + underDecors + drawDecors)
    }

    /** Over the items: for each item shown, its over decors. */
    fun drawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawItems(canvas, parent, state, overDecors)
    }

    private fun drawItems(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
        decors: List<PromotionDetailsOverviewIntent>,
    ) {
        if (decors.isEmpty()) return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            decors.forType(viewTypeOf(child, parent)).forEach { decor ->
                (decor.module as? DrawDecor)?.draw(canvas, child, parent, state)
            }
        }
    }
}
