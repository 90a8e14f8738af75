/*
 * Shows a list of orders followed by one category item. The constructor attaches a SectionAdapter
 * and a spacing decoration once. Each bindCategories call builds a fresh WrapperList of data rows
 * drawn by OrderAdapter plus a trailing category row, and submits it. Order clicks go to
 * onOrderClick, while the category title click is throttled through the shared lastClickTime.
 */
package app.stories.ui

import android.graphics.Rect
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import throttle.lastClickTime
import decor.DecorBuilder
import decor.OffsetDecor
import app.ui.home.OrderAdapter
import app.res.DimenRes
import app.res.IdRes
import app.res.LayoutRes
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import delegate.ViewHolderFactory
import app.adapter2.SimpleViewHolder

class CategoryListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onOrderClick: (String) -> Unit,
) {

    private val adapter = SectionAdapter()
    /**
     * Built once, so every bind uses the constructor's onOrderClick.
     */
    private val categoryDelegate = OrderAdapter(
        layoutInflater = layoutInflater,
        widthRatio = 0.4f,
        onOrderClick = onOrderClick,
    )

    init {
        view.adapter = adapter
        view.addItemDecoration(
            DecorBuilder()
                .addOffsetDecor(SpacingDecoration())
                .build()
        )
    }

    fun bindCategories(
        data: List<Any>,
        onCategoryClick: () -> Unit
    ) {
        // A new list on each call replaces the earlier rows rather than adding to them.
        val list = WrapperList.empty()
        list.appendAll(data, categoryDelegate)
        list.appendFactory(CategoryViewHolderFactory(onCategoryClick))
        adapter.submitList(list)
    }

    private companion object

    private class CategoryViewHolderFactory(
        private val onCategoryClick: () -> Unit
    ) : ViewHolderFactory() {

        override fun createViewHolder(parent: ViewGroup): CategoryViewHolder {
            return CategoryViewHolder(parent)
        }

        inner class CategoryViewHolder(
            parent: ViewGroup
        ) : SimpleViewHolder(parent, LayoutRes.categoryItemView) {

            private val textView = itemView.findViewById<TextView>(IdRes.categoryTitle)

            init {
                val onClick = onCategoryClick
                // Clicks within 500 ms of the last handled click are ignored
                textView.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - lastClickTime
                    // Example: if the last click was at 1000 ms, a click at 1400 gives a gap of
                    // 400 and is dropped, while one at 1501 passes. A negative gap, meaning
                    // lastClickTime is later than now, is accepted.
                    if (0L > sinceLastClick || sinceLastClick >= 501L) {
                        lastClickTime = elapsedRealtime
                        onClick.invoke()
                    }
                }
            }

        }
    }

    private class SpacingDecoration : OffsetDecor {

        /**
         * Read from resources on the first offset call and cached after that.
         */
        private var dimmedEdgeSpace: Int? = null
        private var edgeSpace: Int? = null

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            recyclerView: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            val position = recyclerView.getChildViewHolder(view).absoluteAdapterPosition

            if (dimmedEdgeSpace == null) {
                dimmedEdgeSpace = view.resources.getDimensionPixelSize(DimenRes.dimenTertiary)
            }
            if (edgeSpace == null) {
                edgeSpace = view.resources.getDimensionPixelSize(DimenRes.dimenSecondary)
            }

            // Example: with 5 items, the left offset is tertiary at 0, secondary at 1 to 3, and
            // both added together at 4. The right offset is tertiary only at 4. A single item
            // matches the first branch on the left and the last branch on the right.
            val leftOffset = when (position) {
                0 -> dimmedEdgeSpace ?: 0
                itemCount - 1 -> (dimmedEdgeSpace ?: 0) + (edgeSpace ?: 0)
                else -> edgeSpace ?: 0
            }

            val rightOffset = when (position) {
                itemCount - 1 -> dimmedEdgeSpace ?: 0
                else -> edgeSpace ?: 0
            }

            outRect.set(leftOffset, 0, rightOffset, 0)

        }
    }
}
