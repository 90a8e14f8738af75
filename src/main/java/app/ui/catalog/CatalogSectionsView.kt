/*
 * Shows catalog products in a two-column vertical grid grouped under category headers, and reports
 * which category is on screen while the user scrolls. bindSections rebuilds the whole row list
 * from a category-to-products map and records each header's position in sections. scrollToSection,
 * the scroll listener and the span lookup all rely on that list or on the header view type 0. A
 * placeholder row always sits at position 0, so headers start at 1. An empty map shows a shimmer
 * row in place of content.
 */
package app.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.adapter2.SimpleViewHolder
import app.renderer.BannerProductViewRenderer
import app.renderer.BigProductViewRenderer
import app.renderer.ParcelableIntValue
import app.renderer.SmallProductViewRenderer
import app.ui.home.CompactProductAdapter
import app.ui.home.FooterAdapter
import app.ui.home.GridSpacingDecoration
import app.ui.home.OrderAdapter
import app.ui.home.ProductAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import decor.DecorBuilder
import delegate.DelegateAdapter
import delegate.ViewHolderFactory
import items.ItemSlot
import layouts.PlaceholderBinding
import layouts.SectionHeaderBinding
import app.productlist.SpacerBinding

class CatalogSectionsView(
    layoutInflater: LayoutInflater,
    private val recyclerView: RecyclerView,
    onProductClick: (String, String) -> Unit,
    onOrderClick: (String) -> Unit,
    private val onScrollCategory: (String) -> Unit
) {
    private val adapter = SectionAdapter()
    /**
     * The grid has two spans, vertical orientation (1) and no reversal; the span lookup decides
     * whether a row takes one span or both.
     */
    private val layoutManager = GridLayoutManager(recyclerView.context, 2, 1, false)
    private val productAdapter = ProductAdapter(layoutInflater, onProductClick)
    private val productCardAdapter = CompactProductAdapter(layoutInflater, onProductClick)
    private val orderAdapter = OrderAdapter(layoutInflater, onOrderClick)
    private val shimmerAdapter = ShimmerAdapter(layoutInflater)
    private val placeholderAdapter = PlaceholderAdapter(layoutInflater)
    private val headerAdapter = SectionHeaderAdapter(layoutInflater)
    private val dividerAdapter = FooterAdapter(true)

    // Adapter position of each section header paired with its title.
    private val sections = ArrayList<Pair<Int, String>>()

    init {
        setupGridLayout()
        recyclerView.adapter = adapter
        val decoration = DecorBuilder().addOffsetDecor(GridSpacingDecoration()).build()
        recyclerView.addItemDecoration(decoration)
        attachScrollListener()
        attachFlingListener()
    }

    /**
     * lastIndex is read after the header is appended, so the stored position is the header's own.
     * With the placeholder at 0, the first header is recorded at 1.
     */
    private fun addSection(wrapper: WrapperList<ItemSlot>, title: String) {
        wrapper.appendItem(title, headerAdapter)
        sections.add(wrapper.lastIndex to title)
    }

    /**
     * Turns the first visible position into a category title. A header reports its own title, and
     * a product just above a header reports the section before it. Any other row reports nothing,
     * so the callback fires only near section boundaries.
     */
    private fun onCategoryVisible(position: Int) {
        if (adapter.getItemViewType(position) == 0) {
            val title = sections.firstOrNull {
                it.first == position
            }?.second ?: return
            onScrollCategory.invoke(title)
            return
        }
        // The next item is a header, so the visible item belongs to the previous section.
        val nextPosition = position + 1
        if (adapter.getItemViewType(nextPosition) == 0) {
            // Example: sections is [(1, A), (6, B)] and position is 5. Position 6 is at index 1,
            // and minus 1 gives index 0, so A is reported. When the next header is the first one,
            // the index is -1 and getOrNull ends the call.
            val previousIndex = sections.indexOfFirst {
                it.first == nextPosition
            } - 1
            val title = sections.getOrNull(previousIndex)?.second ?: return
            onScrollCategory.invoke(title)
        }
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // This keeps position + 1 inside the list when onCategoryVisible looks at the next
                // row.
                if (firstVisibleItemPosition < layoutManager.itemCount - 1) {
                    onCategoryVisible(firstVisibleItemPosition)
                }
            }
        })
    }

    private fun attachFlingListener() {
        // Caps the vertical fling velocity at 10000.
        recyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Example: a velocityY of -15000 exceeds the cap, so the fling is re-issued at
                // -10000 and returning true consumes the original. A velocityY of 8000 returns
                // false and RecyclerView flings normally. The re-issued fling passes through this
                // listener again, and at exactly 10000 it returns false.
                val abs = Math.abs(velocityY)
                if (abs <= 10000) {
                    return false
                }
                val sign = (Math.signum(velocityY.toFloat()).toInt() * 10000).toInt()
                recyclerView.fling(velocityX, sign)
                return true
            }
        })
    }

    private fun setupGridLayout() {
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rows of view type 1 take one of the two spans, so two of them sit side by side.
                // Every other type, headers (0) included, spans both columns.
                return if (adapter.getItemViewType(position) != 1) {
                    2
                } else {
                    1
                }
            }
        })
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Jumps without animation so the first header with this title sits at the top. An unknown
     * title, or a call made before any sections exist, does nothing.
     */
    fun scrollToSection(title: String) {
        sections.firstOrNull {
            it.second == title
        }?.also { section ->
            layoutManager.scrollToPositionWithOffset(section.first, 0)
        }
    }

    /**
     * Each call rebuilds the whole list, so sections is cleared first to drop positions left from
     * earlier data. Sections follow the map's iteration order. Values of any other type are left
     * out, and the divider ends the list only when there is data.
     */
    fun bindSections(data: Map<String, List<ParcelableIntValue>>) {
        sections.clear()
        val items = WrapperList.empty()
        items.appendFactory(placeholderAdapter)
        if (data.isNotEmpty()) {
            data.forEach { (category, values) ->
                addSection(items, category)
                values.forEach { value ->
                    when (value) {
                        is SmallProductViewRenderer -> items.appendItem(value, orderAdapter)
                        is BigProductViewRenderer -> items.appendItem(
                            value,
                            productCardAdapter
                        )

                        is BannerProductViewRenderer -> items.appendItem(
                            value,
                            productAdapter
                        )
                    }
                }
            }
            items.appendFactory(dividerAdapter)
        } else {
            items.appendFactory(shimmerAdapter)
        }
        adapter.submitList(items)
    }

    private class PlaceholderAdapter(
        private val inflater: LayoutInflater
    ) : ViewHolderFactory() {
        override fun createViewHolder(parent: ViewGroup): SimpleViewHolder {
            val binding = PlaceholderBinding.inflate(inflater, parent, false)
            return PlaceholderHolder(binding)
        }

        inner class PlaceholderHolder(binding: PlaceholderBinding) :
            SimpleViewHolder(binding.root)
    }

    /**
     * Draws section headers as plain text. Its view type 0 is what onCategoryVisible and the span
     * lookup test for.
     */
    private class SectionHeaderAdapter(
        private val inflater: LayoutInflater
    ) : DelegateAdapter<String, BindableViewHolder<String>>() {
        override fun getViewType(): Int {
            return 0
        }

        override fun map(data: String): Any {
            return data
        }

        override fun createViewHolder(parent: ViewGroup): BindableViewHolder<String> {
            val binding = SectionHeaderBinding.inflate(inflater, parent, false)
            return SectionHeaderHolder(binding)
        }

        inner class SectionHeaderHolder(
            private val binding: SectionHeaderBinding
        ) : BindableViewHolder<String>(binding.root) {
            override fun bind(data: String) {
                bindTitle(data)
            }

            fun bindTitle(data: String) {
                binding.root.text = data
            }
        }
    }

    private class ShimmerAdapter(
        private val inflater: LayoutInflater
    ) : ViewHolderFactory() {
        override fun createViewHolder(parent: ViewGroup): SimpleViewHolder {
            val shimmerRoot = SpacerBinding.inflate(inflater, parent, false).root
            return ShimmerHolder(shimmerRoot)
        }

        /**
         * The shimmer animation starts once, when the holder is created, not on each bind.
         */
        class ShimmerHolder(view: ShimmerFrameLayout) : SimpleViewHolder(view) {
            init {
                view.startShimmer()
            }
        }
    }
}
