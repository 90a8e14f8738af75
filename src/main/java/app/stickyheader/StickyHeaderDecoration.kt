package app.stickyheader

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.getChildMeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import cardlist.CardListController.HeaderItemDelegate.HeaderViewHolder

/**
 * Caches one header view holder and, while drawing, passes the current header's text to
 * isChangeHeaderText unless the item just below the sticky header is itself a header.
 */
class StickyHeaderDecoration(
    parent: RecyclerView,
    private val isChangeHeaderText: (String?) -> Unit,
    private val isHeader: (Int) -> Boolean
) : ItemDecoration() {

    private var stickyText: String? = null
    /**
     * Adapter position paired with the holder bound for it. It is rebuilt only when that position
     * or its view type changes.
     */
    private var stickyPair: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // A full data change or any layout change drops the cache, so the next draw rebinds and
        // remeasures against current data and size.
        parent.adapter?.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onChanged() {
                stickyPair = null
                stickyText = null
            }
        })
        parent.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                stickyPair = null
                stickyText = null
            }
        })
    }

    private fun measureAndLayout(parent: ViewGroup, view: View) {
        val fakeSpecWidth =
            MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the header take its own height instead of being stretched to the list's
        // height.
        val fakeSpecHeight =
            MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.UNSPECIFIED)

        val itemWidth = getChildMeasureSpec(
            fakeSpecWidth,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )

        // This line will mainly affect header view.
        val itemHeight = getChildMeasureSpec(
            fakeSpecHeight,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(itemWidth, itemHeight)
        // Laid out at 0,0, so its bottom equals its measured height. onDrawOver adds paddingTop to
        // get an on-screen offset.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun findChildAtOffset(parent: RecyclerView, offset: Int): View? {
        for (index in 0 until parent.childCount) {
            val view = parent.getChildAt(index)
            val offsetRect = Rect()
            parent.getDecoratedBoundsWithMargins(view, offsetRect)
            // Top is inclusive and bottom exclusive, so a pixel on a shared edge matches only the
            // lower child.
            if (offsetRect.bottom > offset && offsetRect.top <= offset) {
                return view
            }
        }
        return null
    }

    // Walks back from the given position to the nearest header; -1 if there is none.
    private fun findHeaderPosition(position: Int): Int {
        var headerPosition = position
        while (true) {
            if (isHeader.invoke(headerPosition)) {
                return headerPosition
            }
            // Pre-decrement means position 0 is still checked before -1 is returned.
            if (--headerPosition < 0) {
                return -1
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getStickyView(position: Int, parent: RecyclerView): View? {
        if (parent.adapter == null) {
            return null
        }
        val headerPosition = findHeaderPosition(position)
        if (headerPosition == -1) {
            return null
        }
        val viewType = parent.adapter?.getItemViewType(headerPosition) ?: return null
        if (stickyPair?.first != headerPosition ||
            stickyPair?.second?.itemViewType != viewType
        ) {
            val headerViewHolder = parent.adapter?.createViewHolder(parent, viewType) ?: return null
            (parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)
                ?.onBindViewHolder(headerViewHolder, headerPosition)
            // Only a HeaderViewHolder sets stickyText. For any other type the previous text is
            // kept.
            if (headerViewHolder is HeaderViewHolder) {
                extractHeaderText(headerViewHolder)
            }
            measureAndLayout(parent, headerViewHolder.itemView)
            stickyPair = headerPosition to headerViewHolder
        }
        return stickyPair?.second?.itemView
    }

    private fun extractHeaderText(headerViewHolder: HeaderViewHolder) {
        // No bound data or no month gives an empty string, never null.
        stickyText = headerViewHolder.getBoundData()?.month ?: ""
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Find the first view under the header
        val firstItem =
            parent.findChildViewUnder(
                parent.paddingLeft.toFloat(),
                parent.paddingTop.toFloat()
            ) ?: return

        // Adapter position of the topmost visible item.
        val currentHeaderPosition = parent.getChildAdapterPosition(firstItem)
        if (currentHeaderPosition == -1) return

        // Get the sticky view that needs to be displayed
        val stickyItem = getStickyView(currentHeaderPosition, parent) ?: return
        // Get the potential next header view based on its offset from the bottom of the sticky view.
        val nextHeaderView =
            findChildAtOffset(
                parent,
                stickyItem.bottom + parent.paddingTop
            ) ?: return
        val position = parent.getChildAdapterPosition(nextHeaderView)
        // A header directly under the sticky area means the text is not reported for this frame.
        if (isHeader(position)) {
            return
        }
        isChangeHeaderText.invoke(stickyText)
    }
}
