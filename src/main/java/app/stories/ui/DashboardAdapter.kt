/*
 * Builds the dashboard's vertical list by turning a mixed list of story models into an ordered run
 * of rows, each paired with the delegate that draws it. submitItems fixes the row order: a news
 * badge, a stories strip, the header bound to selriNor, banners in input order with optional
 * spacers, the footer bound to promotionDashboard, category rows, and a trailing sticky row. The
 * nested delegate classes each inflate one binding and wire its views and click callbacks on bind.
 * One RecycledViewPool is shared by the outer RecyclerView and every category row's inner list.
 */
package app.stories.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.adapter2.SimpleViewHolder
import app.binding2.ItemBadgeBinding
import app.binding2.ItemCardBinding
import app.binding2.ItemPriceBinding
import app.binding2.ItemProductBinding
import app.binding2.ItemStoryBinding
import app.binding2.ListTextBinding
import app.binding2.PlainViewBinding
import app.binding2.StoriesShimmerBinding
import app.cardinput.InputComponent
import delegate.DelegateAdapter
import delegate.ViewHolderFactory
import app.icons.NewsIcons
import app.list3.ItemAdapter
import app.list3.LegacyItemAdapter
import app.renderer2.CategoryViewRenderer
import app.renderer2.DeepLinkItemViewRenderer
import app.renderer2.KeyedRenderer
import app.renderer2.LoyaltyCardAdvantagesBannerViewRenderer
import app.renderer2.NewsItemViewRenderer
import app.renderer2.StoreRankLastTransactionBannerViewRenderer
import app.renderer2.StoryCacheKey
import app.renderer2.StoryItem
import app.renderer2.StoryModel
import strings.OtpStrings
import app.ui.home.FooterAdapter
import clicks.setOnSingleClick
import com.bumptech.glide.Glide
import decor.DecorBuilder
import ui.language.ListListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Each constructor callback is handed to the delegate that raises it; onPlateBannerClose is shared
 * by four banner delegates, so the caller must tell banners apart by the key passed in.
 */
class DashboardAdapter(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    private val selriNor: InputComponent,
    private val promotionDashboard: ListListener,
    onOrderClick: (String) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onBannerClick: (String) -> Unit,
    onLoyaltyAdvantagesClick: () -> Unit,
    onNewsClick: () -> Unit,
    onDeepLinkClick: (String, String, Boolean) -> Unit,
    onPlateBannerClose: (String) -> Unit,
    onStoreReviewBannerClick: (String, String, String) -> Unit
) {

    /**
     * Receives the finished WrapperList in submitItems; the RecyclerView is bound to it once, in
     * init.
     */
    private val adapter = SectionAdapter()
    /**
     * Set on the outer RecyclerView in init and on each category row's inner list in
     * CategoryListAdapter.createViewHolder, so views of the same type can be reused across all of
     * these lists.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    private val headerDelegate = ItemAdapter(layoutInflater)
    private val footerDelegate = LegacyItemAdapter(layoutInflater)
    private val bannerDelegate = PlateBannerAdapter(layoutInflater, onBannerClick, onPlateBannerClose)
    private val categoryDelegate =
        CategoryListAdapter(layoutInflater, recycledViewPool, onOrderClick, onCategoryClick)
    private val storiesDelegate = StoriesAdapter(layoutInflater)
    private val newsDelegate = NewsAdapter(layoutInflater, onNewsClick)
    private val spacerDelegate = SpacerAdapter(layoutInflater)
    /**
     * Added with appendFactory, not appendItem, so it draws a row that carries no data item.
     */
    private val stickyDelegate = FooterAdapter(expanded = true)

    private val advantagesDelegate = AdvantagesAdapter(layoutInflater, onPlateBannerClose, onLoyaltyAdvantagesClick)
    private val storeReviewDelegate = StoreReviewAdapter(layoutInflater, onStoreReviewBannerClick, onPlateBannerClose)
    private val deepLinkDelegate = BannerAdapter(layoutInflater, onDeepLinkClick, onPlateBannerClose)

    init {
        view.adapter = adapter
        // Only one offset decoration is built here, and it applies to every row of the outer list.
        view.addItemDecoration(DecorBuilder().addOffsetDecor(BottomSpacingDecoration()).build())
        view.setRecycledViewPool(recycledViewPool)
    }

    // True when the list holds a footer item and it directly follows the item at [current].
    private fun isNextFooter(list: List<StoryModel>, current: Int): Boolean {
        // Worked case: for data [StoryItem, KeyedRenderer] and current 0 the result is true; for
        // the last index getOrNull returns null, which is not a KeyedRenderer, so the result is
        // false.
        if (list.isEmpty()) return false
        val hasFooter = list.any { it is KeyedRenderer }
        if (!hasFooter) return false
        return list.getOrNull(current + 1) is KeyedRenderer
    }

    /**
     * Row order is fixed by the order of the append calls below, not by the order of data, except
     * among banners and among categories, which keep their input order. Example: [news(3),
     * cacheKey, StoryItem, KeyedRenderer, category(1)] gives news, stories, header, banner,
     * spacer, footer, category, sticky.
     */
    fun submitItems(data: List<StoryModel>) {

        val adapterList = WrapperList.empty()

        // Only the first StoryCacheKey in data is used, so at most one stories row is added; later
        // keys are ignored.
        val storyCacheKey = data.firstOrNull { it is StoryCacheKey } as? StoryCacheKey

        // An empty list yields no news item. The news badge is picked up only when it is the very
        // first item. A news item at any later position is ignored.
        val newsItem = data.firstOrNull() as? NewsItemViewRenderer
        if (newsItem != null) {
            adapterList.appendItem(newsItem, newsDelegate)
        }

        if (storyCacheKey != null) {
            adapterList.appendItem(storyCacheKey, storiesDelegate)
        }

        // The header row is added on every call, whatever data holds, even when data is empty.
        adapterList.appendItem(selriNor, headerDelegate)

        // Only these four types become rows in this pass; every other type is skipped here,
        // including KeyedRenderer itself, which is only looked at through isNextFooter.
        data.forEachIndexed { index, item ->
            if (item is DeepLinkItemViewRenderer) {
                adapterList.appendItem(item, deepLinkDelegate)
                if (isNextFooter(data, index)) {
                    // The spacer carries no data and is added right after the banner whose next
                    // input item is a KeyedRenderer.
                    adapterList.appendFactory(spacerDelegate)
                }
            } else if (item is StoryItem) {
                adapterList.appendItem(item, bannerDelegate)
                if (isNextFooter(data, index)) {
                    adapterList.appendFactory(spacerDelegate)
                }
            } else if (item is LoyaltyCardAdvantagesBannerViewRenderer) {
                adapterList.appendItem(item, advantagesDelegate)
                if (isNextFooter(data, index)) {
                    adapterList.appendFactory(spacerDelegate)
                }
            } else if (item is StoreRankLastTransactionBannerViewRenderer) {
                adapterList.appendItem(item, storeReviewDelegate)
                if (isNextFooter(data, index)) {
                    adapterList.appendFactory(spacerDelegate)
                }
            }
        }

        // The footer row is added on every call and always sits after all banner rows and before
        // any category row.
        adapterList.appendItem(promotionDashboard, footerDelegate)

        var hasCategories = false

        // A second pass over data, so category rows land after the footer even when categories
        // come before banners in the input.
        data.onEach { item ->
            if (item is CategoryViewRenderer) {
                hasCategories = true
                adapterList.appendItem(item, categoryDelegate)
            }
        }

        if (hasCategories) {
            // The sticky row is added once at most, and only when at least one category row was
            // added.
            adapterList.appendFactory(stickyDelegate)
        }

        // The list is handed over only once it is complete, so the adapter never receives a partly
        // built list.
        adapter.submitList(adapterList)
    }

    /**
     * Supplies blank rows used as spacers between banners; it has no bind step because it shows no
     * data.
     */
    private class SpacerAdapter(private val layoutInflater: LayoutInflater) :
        ViewHolderFactory() {

        override fun createViewHolder(group: ViewGroup): SpacerViewHolder {
            val binding = PlainViewBinding.inflate(layoutInflater, group, false)
            return SpacerViewHolder(binding)
        }

        inner class SpacerViewHolder(viewHolderBinding: PlainViewBinding) : SimpleViewHolder(viewHolderBinding.root)
    }

    class NewsAdapter(private val layoutInflater: LayoutInflater, private val onNewsClick: () -> Unit) :
        DelegateAdapter<NewsItemViewRenderer, NewsAdapter.NewsViewHolder>() {

        /**
         * The news row reduces to its count, so two news items with the same count map to the same
         * value.
         */
        override fun map(data: NewsItemViewRenderer): Int {
            return data.count
        }

        override fun createViewHolder(parent: ViewGroup): NewsViewHolder {
            val binding = ItemBadgeBinding.inflate(layoutInflater, parent, false)
            return NewsViewHolder(binding)
        }

        private object StatusBarMarginHelper {

            // Pushes the item below the status bar.
            fun applyStatusBarTopMargin(view: View) {
                // Looks up the platform's status bar height dimension by name, so the value comes
                // from the device's own resources.
                val resourceId = view.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
                val statusBarHeight = view.resources.getDimensionPixelSize(resourceId)

                // The cast holds because the binding is inflated with the RecyclerView as parent,
                // which gives the root RecyclerView layout params.
                val params = view.layoutParams as RecyclerView.LayoutParams

                // Only the top margin is replaced and the other three are kept; it is set to an
                // absolute value, so running it on every bind does not add up.
                params.setMargins(
                    params.leftMargin,
                    statusBarHeight,
                    params.rightMargin,
                    params.bottomMargin
                )
            }
        }

        inner class NewsViewHolder(
            private val viewHolderBinding: ItemBadgeBinding
        ) : BindableViewHolder<NewsItemViewRenderer>(viewHolderBinding.root) {

            override fun bind(data: NewsItemViewRenderer) = with(viewHolderBinding) {
                // Sets bold on each bind, starting from the label's current typeface.
                label.setTypeface(label.typeface, Typeface.BOLD)

                StatusBarMarginHelper.applyStatusBarTopMargin(root)

                viewHolderBinding.label.text = data.count.toString()

                // Example: count 5 shows the label "5" with the unread icon; count 0 or a negative
                // count hides the label and shows the read icon, though the text was still set
                // above.
                val iconRes = if (data.count > 0) {
                    viewHolderBinding.label.isVisible = true
                    NewsIcons.ic_news_unread
                } else {
                    viewHolderBinding.label.isVisible = false
                    NewsIcons.ic_news_read
                }

                viewHolderBinding.icon.setImageResource(iconRes)

                // The listener is set again on each bind, so it always calls the callback held by
                // this adapter.
                viewHolderBinding.badgeContainer.setOnSingleClick {
                    onNewsClick()
                }
            }
        }
    }

    internal class StoriesAdapter(private val layoutInflater: LayoutInflater) :
        DelegateAdapter<StoryCacheKey, StoriesAdapter.StoriesViewHolder>() {

        override fun map(data: StoryCacheKey): String {
            return data.cacheId
        }

        override fun createViewHolder(parent: ViewGroup): StoriesViewHolder {
            val binding = StoriesShimmerBinding.inflate(layoutInflater, parent, false)
            // Each stories holder gets its own controller, tied to the inner storiesList of this
            // binding for the whole life of the holder.
            val storiesDelegate = StoriesListController(layoutInflater, binding.storiesList)
            return StoriesViewHolder(binding, storiesDelegate)
        }

        class StoriesViewHolder(
            private val viewHolderBinding: StoriesShimmerBinding,
            private val delegate: StoriesListController
        ) : BindableViewHolder<StoryCacheKey>(viewHolderBinding.root) {

            override fun bind(data: StoryCacheKey) {
                // Bind first puts the row back into its loading state, with shimmer running and
                // both list and label hidden, because a reused holder may still show the last
                // result.
                viewHolderBinding.shimmer.startShimmer()
                viewHolderBinding.shimmer.isInvisible = false
                viewHolderBinding.storiesList.isVisible = false
                viewHolderBinding.label.isVisible = false

                // Callbacks are replaced before loadStories starts, so the result updates this
                // holder's current views; each outcome stops the shimmer and shows either the list
                // or the label.
                delegate.setCallbacks(
                    onSuccess = { count ->
                        viewHolderBinding.shimmer.stopShimmer()
                        viewHolderBinding.shimmer.isVisible = false

                        if (count == 0) {
                            // A successful load with zero stories is shown as a message, not as an
                            // empty list.
                            viewHolderBinding.storiesList.isVisible = false
                            viewHolderBinding.label.isVisible = true
                            viewHolderBinding.label.text =
                                viewHolderBinding.root.context.getString(OtpStrings.NO_STORIES_TEXT)
                        } else {
                            viewHolderBinding.storiesList.isVisible = true
                            viewHolderBinding.label.isVisible = false
                        }
                    },
                    onError = {
                        viewHolderBinding.shimmer.stopShimmer()
                        viewHolderBinding.shimmer.isVisible = false
                        viewHolderBinding.storiesList.isVisible = false
                        viewHolderBinding.label.isVisible = true
                        viewHolderBinding.label.text =
                            viewHolderBinding.root.context.getString(OtpStrings.LOAD_ERROR_TEXT)
                    }
                )

                // The load is keyed by both cacheId and language from the bound item.
                delegate.loadStories(data.cacheId, data.language)
            }
        }
    }

    class CategoryListAdapter(
        private val layoutInflater: LayoutInflater,
        private val viewPool: RecyclerView.RecycledViewPool,
        private val onOrderClick: (String) -> Unit,
        private val onCategoryClick: (Int) -> Unit
    ) : DelegateAdapter<CategoryViewRenderer, CategoryListAdapter.CategoryViewHolder>() {

        /**
         * Category rows map to their numeric id.
         */
        override fun map(data: CategoryViewRenderer): Int = data.id

        override fun createViewHolder(parent: ViewGroup): CategoryViewHolder {
            val binding = ListTextBinding.inflate(layoutInflater, parent, false)
            // Each category holder owns a controller for its inner list; order clicks from that
            // list go straight to onOrderClick.
            val categoryDelegate =
                CategoryListController(layoutInflater, binding.list, onOrderClick)
            // The inner list joins the shared pool at creation, before any bind.
            binding.list.setRecycledViewPool(viewPool)
            return CategoryViewHolder(binding, categoryDelegate)
        }

        inner class CategoryViewHolder(
            private val viewHolderBinding: ListTextBinding,
            private val recyclerViewDelegate: CategoryListController
        ) : BindableViewHolder<CategoryViewRenderer>(viewHolderBinding.root) {

            override fun bind(data: CategoryViewRenderer) = with(viewHolderBinding) {

                // The category title goes into the view named footer.
                footer.setText(data.title)

                // Clicking the title view and the callback given to bindCategories both lead to
                // onCategoryClick with the same category id.
                title.setOnSingleClick {
                    onCategoryClick(data.id)
                }

                recyclerViewDelegate.bindCategories(data.products) {
                    onCategoryClick(data.id)
                }
            }

        }
    }

    class PlateBannerAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: (String) -> Unit,
        private val onClose: (String) -> Unit
    ) :
        DelegateAdapter<StoryItem, PlateBannerAdapter.PlateBannerViewHolder>() {

        /**
         * Story items map to their key, the same key passed to both callbacks below.
         */
        override fun map(data: StoryItem): String {
            return data.key
        }

        override fun createViewHolder(parent: ViewGroup): PlateBannerViewHolder {
            val binding = ItemPriceBinding.inflate(layoutInflater, parent, false)
            return PlateBannerViewHolder(binding)
        }

        inner class PlateBannerViewHolder(
            private val viewHolderBinding: ItemPriceBinding
        ) : BindableViewHolder<StoryItem>(viewHolderBinding.root) {

            override fun bind(data: StoryItem) = with(viewHolderBinding) {

                // The whole row opens the banner, while primaryImage acts as the close control;
                // both pass data.key.
                root.setOnSingleClick {
                    val key = data.key
                    onClick(key)
                }

                primaryImage.setOnSingleClick {
                    val key = data.key
                    onClose(key)
                }

                // The close control is shown only for highlighted items.
                primaryImage.isVisible = data.isHighlighted

                // Glide.with(root) ties the image request to the row view, and the loaded image
                // fades in over secondaryImage.
                Glide.with(root)
                    .load(data.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(secondaryImage)

                // The item's title goes into priceText and its description into titleText.
                priceText.text = data.title
                titleText.text = data.description
            }

        }
    }

    internal class AdvantagesAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClose: (String) -> Unit,
        private val onClick: () -> Unit
    ) :
        DelegateAdapter<LoyaltyCardAdvantagesBannerViewRenderer, AdvantagesAdapter.AdvantagesViewHolder>() {

        override fun map(data: LoyaltyCardAdvantagesBannerViewRenderer): String {
            return data.key
        }

        override fun createViewHolder(parent: ViewGroup): AdvantagesViewHolder {
            val binding = ItemStoryBinding.inflate(layoutInflater, parent, false)
            return AdvantagesViewHolder(binding)
        }

        inner class AdvantagesViewHolder(
            private val viewHolderBinding: ItemStoryBinding
        ) : BindableViewHolder<LoyaltyCardAdvantagesBannerViewRenderer>(viewHolderBinding.root) {

            /**
             * Binds only clicks and close visibility; no text or image is set from the item here.
             */
            override fun bind(data: LoyaltyCardAdvantagesBannerViewRenderer) = with(viewHolderBinding) {

                // The row click takes no argument, so the caller is not told which advantages
                // banner was tapped; only close passes the key.
                root.setOnSingleClick {
                    onClick.invoke()
                }

                primaryImage.setOnSingleClick {
                    val key = data.key
                    onClose(key)
                }

                primaryImage.isVisible = data.isCloseable
            }

        }
    }

    internal class StoreReviewAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: (String, String, String) -> Unit,
        private val onClose: (String) -> Unit
    ) :
        DelegateAdapter<StoreRankLastTransactionBannerViewRenderer, StoreReviewAdapter.StoreReviewViewHolder>() {

        override fun map(data: StoreRankLastTransactionBannerViewRenderer): String {
            return data.key
        }

        override fun createViewHolder(parent: ViewGroup): StoreReviewViewHolder {
            val binding = ItemProductBinding.inflate(layoutInflater, parent, false)
            return StoreReviewViewHolder(binding)
        }

        inner class StoreReviewViewHolder(
            private val viewHolderBinding: ItemProductBinding
        ) : BindableViewHolder<StoreRankLastTransactionBannerViewRenderer>(viewHolderBinding.root) {

            override fun bind(data: StoreRankLastTransactionBannerViewRenderer) = with(viewHolderBinding) {

                Glide.with(root)
                    .load(data.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(secondaryImage)

                subtitleText.text = data.title
                titleText.text = data.description

                root.setOnSingleClick {
                    val key = data.key
                    // The click passes three values from the item: key, checkId and codeCard, in
                    // that order.
                    onClick(key, data.checkId, data.codeCard)
                }

                // The close control is shown only when the item is closeable.
                primaryImage.isVisible = data.isCloseable

                primaryImage.setOnSingleClick {
                    val key = data.key
                    onClose(key)
                }
            }

        }
    }

    internal class BannerAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: (String, String, Boolean) -> Unit,
        private val onClose: (String) -> Unit
    ) :
        DelegateAdapter<DeepLinkItemViewRenderer, BannerAdapter.BannerViewHolder>() {

        /**
         * Deep-link banners map to their deeplink, while both callbacks below pass key.
         */
        override fun map(data: DeepLinkItemViewRenderer): String {
            return data.deeplink
        }

        override fun createViewHolder(parent: ViewGroup): BannerViewHolder {
            val binding = ItemCardBinding.inflate(layoutInflater, parent, false)
            return BannerViewHolder(binding)
        }

        inner class BannerViewHolder(
            private val viewHolderBinding: ItemCardBinding
        ) : BindableViewHolder<DeepLinkItemViewRenderer>(viewHolderBinding.root) {

            override fun bind(data: DeepLinkItemViewRenderer) = with(viewHolderBinding) {

                titleText.text = data.title
                subtitleText.text = data.description

                Glide.with(root).load(data.image)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(secondaryImage)

                root.setOnSingleClick {
                    val key = data.key
                    // The click passes the key, the deeplink and the isExternal flag, so the
                    // caller decides how to open the link.
                    onClick(key, data.deeplink, data.isExternal)
                }

                primaryImage.setOnSingleClick {
                    val key = data.key
                    onClose(key)
                }

                // The close control is shown only when the item is closeable.
                primaryImage.isVisible = data.isCloseable
            }

        }
    }
}
