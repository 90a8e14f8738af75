/*
 * Pins a copy of the current section's header over the top of a RecyclerView. onDrawOver finds the
 * item under the top padding, walks back with isHeader to its header, binds a detached holder for
 * it (cached in currentHeader), and measures it to the list width. It draws that header unless the
 * row touching its bottom edge is itself a header. On each draw, isChangeHeaderText receives the
 * last loyalty header date.
 */
package app.sticky

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.receipt.list.ReceiptListController

class StickyHeaderDecoration(
    parent: RecyclerView,
    private val isChangeHeaderText: (String?) -> Unit,
    private val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Holds the header position and its bound holder. These are reused while the position and view
     * type still match, and both listeners in init clear them.
     */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder?>? = null
    /**
     * This changes only when a loyalty header holder is bound, so other header types keep the
     * previous text until a reset.
     */
    private var currentHeaderText: String? = null

    init {
        // Full data changes and layout changes drop the cache, so the next draw rebinds and
        // remeasures the header. Item-range notifications keep it. If no adapter is set yet, no
        // observer is registered.
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                currentHeader = null
                currentHeaderText = null
            }
        })
        parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                currentHeader = null
                currentHeaderText = null
            }
        })
    }

    private fun drawHeader(canvas: Canvas, viewHeader: View, top: Int) {
        canvas.save()
        // The header is laid out at 0,0, so the canvas is shifted down to top, and save/restore
        // keeps the shift off later drawing.
        canvas.translate(0f, top.toFloat())
        viewHeader.draw(canvas)
        canvas.restore()
        isChangeHeaderText.invoke(currentHeaderText)
    }

    private fun layoutHeader(view: ViewGroup, viewHeader: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        // The width is fixed exactly to the list, while UNSPECIFIED lets the header take whatever
        // height it measures.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            view.paddingLeft + view.paddingRight,
            viewHeader.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            view.paddingTop + view.paddingBottom,
            viewHeader.layoutParams.height
        )

        viewHeader.measure(childWidthSpec, childHeightSpec)
        viewHeader.layout(0, 0, viewHeader.measuredWidth, viewHeader.measuredHeight)
    }

    private fun findHeaderChild(parent: RecyclerView, yOffSet: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(child, rect)

            // The top bound is inclusive and the bottom exclusive. For example, a child spanning
            // 100..160 matches yOffSet 100 but not 160.
            if (rect.bottom > yOffSet && rect.top <= yOffSet) {
                return child
            }
        }
        return null
    }

    // Walks back from the given position to the nearest header, or -1 if there is none.
    private fun findHeaderPosition(position: Int): Int {
        for (i in position downTo 0) {
            if (isHeader.invoke(i)) {
                return i
            }
        }
        return -1
    }

    private fun getHeaderView(position: Int, view: RecyclerView): View? {
        if (view.adapter == null) return null
        val headerPosition = findHeaderPosition(position)

        // When there is no header at or above the position, nothing is pinned.
        if (headerPosition == -1) return null
        val viewType = view.adapter?.getItemViewType(headerPosition) ?: return null
        // Reuse the cached header holder while it still matches position and view type.
        if (currentHeader != null && currentHeader?.first == headerPosition &&
            currentHeader?.second != null && currentHeader?.second?.itemViewType == viewType
        ) {
            return currentHeader?.second?.itemView
        }
        // This holder is created and bound directly, outside the list's recycling, and is never
        // added as a child.
        val holder = view.adapter?.createViewHolder(view, viewType)
        if (holder != null) {
            view.adapter?.onBindViewHolder(holder, headerPosition)

            if (holder is ReceiptListController.LoyaltyHeaderAdapter.LoyaltyHeaderViewHolder) {
                updateHeaderText(holder)
            }

            layoutHeader(view, holder.itemView)
            currentHeader = headerPosition to holder
        }

        return holder?.itemView
    }

    private fun updateHeaderText(holder: ReceiptListController.LoyaltyHeaderAdapter.LoyaltyHeaderViewHolder) {
        // Missing data or a null date both become an empty string.
        currentHeaderText = holder.boundData?.date ?: ""
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val child = parent.findChildViewUnder(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat())
            ?: return

        val adapterPosition = parent.getChildAdapterPosition(child)
        // A child with no adapter position (RecyclerView.NO_POSITION) draws nothing.
        if (adapterPosition == -1) {
            return
        }
        val headerView = getHeaderView(adapterPosition, parent) ?: return
        // This gives the header's bottom in list coordinates. For example, a 48px header with 16px
        // top padding gives 64.
        val headerHeight = headerView.bottom + parent.paddingTop

        val childInContact = findHeaderChild(parent, headerHeight) ?: return

        // When the next header has reached the pinned one's bottom edge, the copy is skipped so
        // that header shows instead.
        if (isHeader.invoke(parent.getChildAdapterPosition(childInContact))) return

        drawHeader(canvas, headerView, parent.paddingTop)
    }
}
