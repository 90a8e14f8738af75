/*
 * Runs a RecyclerView of review items followed by a shimmer status row. A StatusAdapter is the
 * view's only adapter. submitItems wraps every item with the private delegate adapter and passes a
 * LoadState along, while updateState changes only the state row. The view gets spacing offsets and
 * separator lines. Item clicks go through the global ClickThrottle timestamp, so they are also
 * throttled against clicks elsewhere that use it.
 */
package app.recycler

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import delegate.DelegateAdapter
import decor.DecorBuilder
import app.adapter2.BindableViewHolder
import images.ImageOptions
import ui.binding3.ItemBinding
import news3.NewsListItemRenderer
import app.status2.LoadState
import app.adapter.WrapperList
import status.StatusAdapter
import res.Id
import res.Layout
import throttle.ClickThrottle

class ReviewListController(
  layoutInflater: LayoutInflater,
  view: RecyclerView,
  onClick: (NewsListItemRenderer) -> Unit,
  onShowMore: () -> Unit,
) {
  /**
   * The shimmer factory supplies the status row holder, and onShowMore is handed to StatusAdapter.
   */
  private val adapter = StatusAdapter(ShimmerHolderFactory(), onShowMore)
  private val itemAdapter = ReviewItemAdapter(layoutInflater, onClick)

  init {
    // The adapter and decoration are set in init, so each instance should own its RecyclerView and
    // be created once per view.
    view.adapter = adapter
    view.addItemDecoration(
      DecorBuilder()
        .addOffsetDecor(SpacingDecoration())
        .addDrawDecor(SeparatorDecoration())
        .build(),
    )
  }

  fun submitItems(list: List<NewsListItemRenderer>, state: LoadState) {
    // Each call passes the whole list, with every item paired with itemAdapter, together with the
    // load state.
    adapter.updateWrappers(WrapperList.wrapAll(list, itemAdapter), state)
  }

  fun updateState(state: LoadState) {
    adapter.setLoadState(state)
  }

  private class ReviewItemAdapter(
    private val layoutInflater: LayoutInflater,
    private val onClick: (NewsListItemRenderer) -> Unit,
  ) : DelegateAdapter<NewsListItemRenderer, ReviewItemAdapter.ReviewViewHolder>() {

    /**
     * Each item maps to its date string, so items with the same date give equal mapped values.
     */
    override fun map(data: NewsListItemRenderer): Any = data.date

    override fun createViewHolder(parent: ViewGroup): ReviewViewHolder {
      val binding = ItemBinding.inflate(layoutInflater, parent, false)
      return ReviewViewHolder(binding)
    }

    inner class ReviewViewHolder(
      private val viewHolderBinding: ItemBinding,
    ) : BindableViewHolder<NewsListItemRenderer>(viewHolderBinding.root) {

      /**
       * Binding sets a new listener each time, so a recycled holder reports the item it shows now.
       */
      override fun bind(data: NewsListItemRenderer) {
        Glide.with(viewHolderBinding.root)
          .load(data.imageUrl)
          .apply(ImageOptions.get().centerCrop())
          .into(viewHolderBinding.image)

        // The title view shows the date, the caption shows the item title, and the subtitle shows
        // head.
        viewHolderBinding.title.text = data.date
        viewHolderBinding.caption.text = data.title
        viewHolderBinding.subtitle.text = data.head

        // clicks closer than 501 ms to the previous handled click are ignored
        viewHolderBinding.root.setOnClickListener {
          val elapsedRealtime = SystemClock.elapsedRealtime()
          val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
          // A click within 501 ms of the last handled click anywhere that uses ClickThrottle is
          // dropped, and a negative elapsed passes.
          if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            onClick(data)
          }
        }
      }
    }
  }

  /** Creates the shimmer footer holder. */
  private class ShimmerHolderFactory : StatusAdapter.BaseAdapter() {

    override fun createViewHolder(
      parent: ViewGroup,
      listener: StatusAdapter.Listener,
    ): ShimmerViewHolder {
      return ShimmerViewHolder(parent)
    }

    inner class ShimmerViewHolder(
      parent: ViewGroup,
    ) : StatusAdapter.BaseViewHolder(parent, Layout.shimmerItem) {

      private val shimmer =
        itemView.findViewById<ShimmerFrameLayout>(Id.shimmerLayout)

      /**
       * READY starts and shows the shimmer, and COMPLETE stops and hides it. Any other state
       * leaves the shimmer as the last bind left it.
       */
      override fun bind(state: LoadState) {
        when (state) {
          LoadState.READY -> {
            shimmer.startShimmer()
            shimmer.visibility = View.VISIBLE
          }

          LoadState.COMPLETE -> {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
          }

          else -> {}
        }
      }
    }
  }
}
