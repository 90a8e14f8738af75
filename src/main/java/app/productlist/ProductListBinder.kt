/*
 * Wraps a RecyclerView fed by one SectionAdapter. submitList hands the items to that adapter
 * together with a category adapter built from the click callback. scrollToPosition runs a smooth
 * scroll that ends with the target item aligned to the start of the list.
 */
package app.productlist

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import app.adapter.SectionAdapter
import app.ui.home.CategoryAdapter

public class ProductListBinder(
    layoutInflater: LayoutInflater,
    private val view: RecyclerView,
    onCategoryClick: (Int) -> Unit
) {

    private val adapter = SectionAdapter()
    private val categoryAdapter = CategoryAdapter(
        layoutInflater = layoutInflater,
        onCategoryClick = onCategoryClick
    )

    init {
        view.adapter = adapter
    }

    public fun submitList(list: List<Any>) {
        adapter.submitItems(
            list,
            categoryAdapter
        )
    }

    public fun scrollToPosition(position: Int) {
        val smoothScroller = TopSmoothScroller(view.context)
        smoothScroller.targetPosition = position
        // Nothing happens if no layout manager is set, because of the safe call; the scroller is
        // built anew on each call.
        view.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private class TopSmoothScroller(
        context: Context
    ) : LinearSmoothScroller(context) {

        // snap the target item to the start of the list
        override fun getVerticalSnapPreference(): Int = -1
    }
}
