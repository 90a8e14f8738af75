/*
 * Drives a two-column product grid built on one SectionAdapter. bind flattens categories into
 * section titles, product items and one trailing item, recording each title's adapter position in
 * sectionIndex. The scroll listener reads the first visible position and looks ahead for title
 * rows to report the current category through onScrollCategory. scrollToCategory uses the same
 * index to jump to a title. Category reporting and jumping only work after bind has filled
 * sectionIndex.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.adapter2.SimpleViewHolder
import items.ItemSlot
import delegate.DelegateAdapter
import delegate.ViewHolderFactory
import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import app.featureflags.FooterInSpecialCatalogFlag
import app.renderer.BannerProductViewRenderer
import app.renderer.BigProductViewRenderer
import app.renderer.SmallProductViewRenderer
import app.ui.binding13.TextItemBinding
import app.ui.home.CompactProductAdapter
import app.ui.home.FooterAdapter
import app.ui.home.GridSpacingDecoration
import app.ui.home.OrderAdapter
import app.ui.home.ProductAdapter
import app.viewrenderer.ProductsViewRenderer
import decor.DecorBuilder
import kotlin.math.abs
import kotlin.math.sign

public class ProductListController(
    layoutInflater: LayoutInflater,
    private val view: RecyclerView,
    onOrderClick: (String) -> Unit,
    onProductClick: (String, String) -> Unit,
    private val onScrollCategory: (String) -> Unit
) {

    /**
     * The only adapter set on the view; span sizes and the header look-ahead all read view types
     * from it.
     */
    private val headerAdapter = SectionAdapter()

    private val layoutManager = GridLayoutManager(view.context, 2, RecyclerView.VERTICAL, false)
        .apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // items of view type 1 take one column, everything else spans the row
                    return if (headerAdapter.getItemViewType(position) != 1) {
                        2
                    } else {
                        1
                    }
                }
            }
        }

    private val titleAdapter = TitleAdapter(layoutInflater)
    private val productAdapter = ProductAdapter(
        onProductClick = onProductClick,
        layoutInflater = layoutInflater
    )
    private val gridAdapter = CompactProductAdapter(
        onProductClick = onProductClick,
        layoutInflater = layoutInflater
    )
    private val bannerAdapter = OrderAdapter(layoutInflater, onOrderClick)
    private val footerAdapter = FooterAdapter(false)
    private val spacerAdapter = SpacerAdapter(layoutInflater)
    private val loadingAdapter = LoadingAdapter(layoutInflater)

    /**
     * Pairs of (adapter position, title) in append order, so positions ascend and the entry before
     * a title belongs to the preceding section.
     */
    private val sectionIndex = mutableListOf<Pair<Int, String>>()

    private fun WrapperList<ItemSlot>.addSection(title: String) {
        appendItem(title, titleAdapter)
        // After appendItem, lastIndex is the title's position. For example, a first section with
        // three products puts its title at 0 and the next title at 4.
        sectionIndex += lastIndex to title
    }

    init {
        view.layoutManager = layoutManager

        // When items arrive at position 0, such as on the first submission, the list jumps to the
        // top instead of keeping an earlier offset.
        headerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    layoutManager.scrollToPosition(0)
                }
            }
        })

        view.adapter = headerAdapter
        view.addItemDecoration(DecorBuilder().addOffsetDecor(GridSpacingDecoration()).build())

        setupScrollListener()
        setupFlingListener()
    }

    private fun notifyProductClick(position: Int) {
        // a section header six items ahead: report the section before it
        val viewType = headerAdapter.getItemViewType(position + 6)
        if (viewType == VIEW_TYPE_HEADER) {
            // For example, with titles at 0 and 10 and first visible position 4, the title at 10
            // matches index 1, so index 0 reports the first section. A match at index 0, or no
            // match at all, gives a negative index, and getOrNull then reports nothing.
            val index = sectionIndex.indexOfFirst { case -> case.first == position + 6 } - 1
            sectionIndex.getOrNull(index)?.second?.let(onScrollCategory)
        }
    }

    /**
     * If the first visible row is a title, that title is reported. Otherwise, when the next row is
     * a title, the section before it is reported, because the visible row is the last item of that
     * section.
     */
    private fun notifyItemClick(position: Int) {
        val viewType = headerAdapter.getItemViewType(position)
        if (viewType == VIEW_TYPE_HEADER) {
            val index = sectionIndex.indexOfFirst { case -> case.first == position }
            sectionIndex.getOrNull(index)?.second?.let(onScrollCategory)
            return
        }

        val nextViewType = headerAdapter.getItemViewType(position + 1)
        if (nextViewType == VIEW_TYPE_HEADER) {
            // For example, with titles at 0 and 5 and position 4, the look-ahead hits 5 at index
            // 1, so index 0 reports the first title.
            val index = sectionIndex.indexOfFirst { case -> case.first == position + 1 } - 1
            sectionIndex.getOrNull(index)?.second?.let(onScrollCategory)
        }
    }

    private fun setupScrollListener() {
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val position = layoutManager.findFirstVisibleItemPosition()
                // These guards keep position + 1 and position + 6 below itemCount before the view type
                // look-ahead.
                if (position < layoutManager.itemCount - 1) {
                    notifyItemClick(position)
                }

                if (position + 6 < layoutManager.itemCount) {
                    notifyProductClick(position)
                }
            }
        })
    }

    private fun setupFlingListener() {
        view.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                if (abs(velocityY) > 10_000) { // clamp fast flings to a fixed vertical velocity
                    // For example, velocityY -25000 becomes -10000. The re-fling reaches onFling
                    // again with exactly 10_000, fails the strict check and runs as a normal
                    // fling. Returning true consumes the original fling.
                    val sign = sign(velocityY.toFloat()).toInt() * 10_000
                    view.fling(velocityX, sign)
                    return true
                }
                return false
            }
        }
    }

    /**
     * Uses the first entry with the title, so duplicate titles jump to the earliest one. An
     * unknown title does nothing. Offset 0 puts the title at the top edge.
     */
    public fun scrollToCategory(title: String) {
        sectionIndex.firstOrNull { case -> case.second == title }
            ?.first
            ?.let { position ->
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
    }

    public fun scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    public fun bind(data: ProductsViewRenderer) {
        // Cleared first so positions from the previous list cannot match rows in the new one.
        sectionIndex.clear()
        headerAdapter.submitList(
            WrapperList.empty()
                .apply {
                    // Only an empty map shows the shimmer spacer; a category with no products
                    // still gets a title row.
                    if (data.productsByCategory.values.isEmpty()) {
                        appendFactory(spacerAdapter)
                    } else {
                        data.productsByCategory.forEach { (category, products) ->
                            addSection(category)
                            products.forEach {
                                // Banner renderers go to productAdapter, Big to gridAdapter and
                                // Small to bannerAdapter; a renderer of any other type adds
                                // nothing.
                                when (it) {
                                    is BannerProductViewRenderer -> appendItem(it, productAdapter)
                                    is BigProductViewRenderer -> appendItem(it, gridAdapter)
                                    is SmallProductViewRenderer -> appendItem(it, bannerAdapter)
                                }
                            }
                        }
                    }

                    val isFooterVisible = FooterInSpecialCatalogFlag().let { flag ->
                        val defaultValue = FeatureValue.BooleanValue(false)
                        // Falls back to false when no config is set or when the flag's value is
                        // not a BooleanValue.
                        FeatureVisibility.config?.getFeatureValue(flag) as? FeatureValue.BooleanValue
                            ?: defaultValue
                    }.let { feature ->
                        feature.value
                    }
                    // Every list ends with exactly one item: the footer when the flag is on,
                    // otherwise the loading spinner.
                    appendFactory(if (isFooterVisible) footerAdapter else loadingAdapter)
                }
        )
    }

    /**
     * Titles report view type 0, which equals VIEW_TYPE_HEADER. That makes them the rows that the
     * look-ahead detects and that span the full row. map passes the title through unchanged.
     */
    private class TitleAdapter(
        private val layoutInflater: LayoutInflater
    ) : DelegateAdapter<String, TitleAdapter.SectionViewHolder>() {

        override fun getViewType(): Int = 0

        override fun createViewHolder(parent: ViewGroup): SectionViewHolder {
            val viewHolderBinding = TextItemBinding.inflate(layoutInflater, parent, false)
            return SectionViewHolder(viewHolderBinding)
        }

        override fun map(data: String): String {
            return data
        }

        inner class SectionViewHolder(
            private val viewHolderBinding: TextItemBinding
        ) : BindableViewHolder<String>(viewHolderBinding.root) {

            override fun bind(data: String) {
                viewHolderBinding.textView.text = data
            }
        }
    }

    /**
     * Each spacer holder starts its shimmer once, when it is created, not on every bind.
     */
    public class SpacerAdapter(
        private val layoutInflater: LayoutInflater
    ) : ViewHolderFactory() {

        override fun createViewHolder(parent: ViewGroup): SpacerViewHolder {
            val viewHolderBinding = SpacerBinding.inflate(layoutInflater, parent, false)
            return SpacerViewHolder(viewHolderBinding = viewHolderBinding)
        }

        public class SpacerViewHolder(
            viewHolderBinding: SpacerBinding
        ) : SimpleViewHolder(viewHolderBinding.root) {

            init {
                viewHolderBinding.root.startShimmer()
            }
        }
    }

    public class LoadingAdapter(
        private val layoutInflater: LayoutInflater
    ) : ViewHolderFactory() {

        /**
         * Builds a plain holder from LoadingSpinnerLayout's layout resource; no data is bound to
         * it.
         */
        override fun createViewHolder(parent: ViewGroup): SimpleViewHolder {
            return SimpleViewHolder(parent, LoadingSpinnerLayout.layoutRes)
        }
    }

    private companion object Defaults {
        /**
         * Must stay equal to TitleAdapter's view type, or title rows will not be recognised while
         * scrolling.
         */
        private const val VIEW_TYPE_HEADER: Int = 0
    }
}
