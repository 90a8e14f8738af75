package app.recycler

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import controller.DelegateAdapter
import decor.DecorBuilder
import app.adapter2.BindableViewHolder
import image.ImageOptions
import itembinding.ItemBinding
import news3.NewsListItemRenderer as NewsItem
import app.status2.LoadState
import pagination.LoadStateAdapter
import reviews.ShimmerIds
import reviews.ShimmerLayouts
import throttle.ClickThrottle

/**
 * Binds a RecyclerView to a load-state adapter of review items with a shimmer footer, and adds
 * spacing and separator decorations.
 */
class ReviewListController(
  layoutInflater: LayoutInflater,
  view: RecyclerView,
  onClick: (NewsItem) -> Unit,
  onShowMore: () -> Unit,
) {
  private val adapter = LoadStateAdapter(ShimmerHolderFactory(), onShowMore)
  private val itemAdapter = ReviewItemAdapter(layoutInflater, onClick)

  init {
    view.adapter = adapter
    view.addItemDecoration(
      DecorBuilder()
        .addOffsetDecor(SpacingDecoration())
        .addDrawDecor(SeparatorDecoration())
        .build(),
    )
  }

  /**
   * The list and its load state go to the adapter in one call, so the footer matches the submitted
   * items.
   */
  fun submitItems(list: List<NewsItem>, state: LoadState) {
    adapter.submit(list, itemAdapter, state)
  }

  fun updateState(state: LoadState) {
    adapter.updateState(state)
  }

  private class ReviewItemAdapter(
    private val layoutInflater: LayoutInflater,
    private val onClick: (NewsItem) -> Unit,
  ) : DelegateAdapter<NewsItem, ReviewItemAdapter.ReviewViewHolder>() {

    /**
     * Items are identified by date, so two items with equal dates count as one.
     */
    override fun getItemId(data: NewsItem): Any = data.date

    override fun createViewHolder(parent: ViewGroup): ReviewViewHolder {
      val binding = ItemBinding.inflate(layoutInflater, parent, false)
      return ReviewViewHolder(binding)
    }

    inner class ReviewViewHolder(
      private val viewHolderBinding: ItemBinding,
    ) : BindableViewHolder<NewsItem>(viewHolderBinding.root) {

      override fun bind(data: NewsItem) {
        // The image is center-cropped into the item's image view.
        Glide.with(viewHolderBinding.root)
          .u(data.imageUrl)
          .H0(ImageOptions.centerCrop())
          .into(viewHolderBinding.image)

        viewHolderBinding.title.text = data.date
        viewHolderBinding.caption.text = data.title
        viewHolderBinding.subtitle.text = data.head

        // clicks closer than 501 ms to the previous handled click are ignored
        viewHolderBinding.root.setOnClickListener {
          val elapsedRealtime = SystemClock.elapsedRealtime()
          val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
          if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            onClick(data)
          }
        }
      }
    }
  }

  /** Creates the shimmer footer holder. */
  private class ShimmerHolderFactory : LoadStateAdapter.Factory() {

    override fun createViewHolder(
      parent: ViewGroup,
      listener: LoadStateAdapter.Listener,
    ): ShimmerViewHolder {
      return ShimmerViewHolder(parent)
    }

    inner class ShimmerViewHolder(
      parent: ViewGroup,
    ) : LoadStateAdapter.ViewHolder(parent, ShimmerLayouts.item) {

      private val shimmer =
        itemView.findViewById<ShimmerFrameLayout>(ShimmerIds.shimmer)

      override fun bind(state: LoadState) {
        // READY makes the shimmer visible and COMPLETE hides it with GONE; any other state leaves
        // it as it was.
        when (state) {
          LoadState.READY -> {
            shimmer.d()
            shimmer.visibility = View.VISIBLE
          }

          LoadState.COMPLETE -> {
            shimmer.a()
            shimmer.visibility = View.GONE
          }

          else -> {}
        }
      }
    }
  }
}
