/*
 * Shows a list of categories through one delegate adapter and scrolls it smoothly to a given
 * position, snapping that item to the start edge.
 */
package app.ui.catalog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.ui.home.CategoryAdapter

class CategoryListView(
    layoutInflater: LayoutInflater,
    private val view: RecyclerView,
    onCategoryClick: (Int) -> Unit
) {
    private val adapter = SectionAdapter()
    private val categoryAdapter = CategoryAdapter(layoutInflater, onCategoryClick)

    init {
        view.adapter = adapter
    }

    fun submitList(list: List<Any?>) {
        adapter.submitItems(list, categoryAdapter)
    }

    /**
     * A new scroller is built on each call. If the view has no layout manager, nothing scrolls.
     */
    fun scrollToPosition(position: Int) {
        val smoothScroller = CategorySmoothScroller(view.context).apply {
            targetPosition = position
        }
        view.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private class CategorySmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // -1 aligns the target item with the start edge.
        override fun getHorizontalSnapPreference(): Int {
            return -1
        }
    }
}
